package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft's TextRenderer: a Java2D font, measured as class_332 draws it. */
public class class_327 {
	static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
	private static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

	public int method_1727(String text) {
		return METRICS.stringWidth(text);
	}
}
