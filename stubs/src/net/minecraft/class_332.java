package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft's DrawContext: paints into a headless Java2D image. */
public class class_332 {
	public final BufferedImage image;
	private final Graphics2D graphics;

	public class_332(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
		graphics.setFont(class_327.FONT);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		if (shadow) {
			graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
			graphics.drawString(text, x + 1, y + 8);
		}
		graphics.setColor(new Color(color, true));
		// Text is drawn from its top, as in the game; Java2D draws from the baseline.
		graphics.drawString(text, x, y + 7);
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		graphics.setClip(x1, y1, x2 - x1, y2 - y1);
	}

	public void method_44380() {
		graphics.setClip(null);
	}
}
