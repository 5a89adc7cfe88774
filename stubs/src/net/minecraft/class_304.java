package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's KeyBinding: counts the presses of its key. */
public class class_304 {
	/** The registered bindings by key code. */
	public static final Map<Integer, class_304> field_1658 = new HashMap<>();
	public final String field_1660;
	public final int keyCode;
	public int field_1661;

	public class_304(String translationKey, int keyCode, class_11900 category) {
		this.field_1660 = translationKey;
		this.keyCode = keyCode;
	}

	public boolean method_1436() {
		if (field_1661 == 0) {
			return false;
		}
		field_1661--;
		return true;
	}

	public static class class_11900 {
		public static final class_11900 field_62556 = new class_11900();
	}
}
