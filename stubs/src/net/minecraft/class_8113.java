package net.minecraft;

/** Stand-in for Minecraft's DisplayEntity and its text display. */
public abstract class class_8113 extends class_1297 {
	protected class_8113(String typeName) {
		super(typeName, 0.0F, new class_9066(null));
	}

	public static class class_8123 extends class_8113 {
		private final class_2561 text;

		public class_8123(class_2561 text) {
			super("Text Display");
			this.text = text;
		}

		public class_2561 method_48915() {
			return text;
		}
	}
}
