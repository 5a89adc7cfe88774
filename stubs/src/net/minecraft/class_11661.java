package net.minecraft;

/** Stand-in for Minecraft's OrderedRenderCommandQueueImpl: the label command it keeps. */
public class class_11661 {
	/** What the label renderer draws: the text at its scale and vertical offset, on its background, with or without shadow. */
	public record class_11672(class_2561 text, float scale, int y, int backgroundColor, boolean shadow) {
	}
}
