package net.minecraft;

/** Stand-in for Minecraft's DisplayEntityRenderer and its text display renderer. */
public abstract class class_8138 {
	public static class class_8141 extends class_8138 {
		/** The game splits the text into lines of the given width; the stand-in keeps it whole. */
		public class_2561 method_49057(class_2561 text, int width) {
			return text;
		}
	}
}
