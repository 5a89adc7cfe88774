package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's LabelCommandRenderer and the label commands it collects. */
public class class_11689 {
	public static class class_12050 {
		public final List<class_11661.class_11672> field_62987 = new ArrayList<>();

		public void method_74829(class_4587 matrices, class_243 pos, int verticalOffset, class_2561 text, boolean visibleThroughWalls, int light, double squaredDistanceToCamera, class_12075 camera) {
			if (pos == null) {
				return;
			}
			matrices.method_22905(0.025F, -0.025F, 0.025F);
			// The game's default text background opacity is 0.25, without shadow.
			field_62987.add(new class_11661.class_11672(text, matrices.scale, verticalOffset, (int) (0.25F * 255.0F) << 24, false));
		}
	}
}
