package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's TextFieldWidget: one line of typed text. */
public class class_342 {
	private final class_327 textRenderer;
	private final int x, y, width, height;
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder;
	private boolean drawsBackground = true;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		this.textRenderer = textRenderer;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1858(boolean drawsBackground) {
		this.drawsBackground = drawsBackground;
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public String method_1882() {
		return text;
	}

	public boolean method_25405(double mouseX, double mouseY) {
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	/**
	 * Appends any character at the end and reports true even when the text is full; the game's
	 * field inserts only valid characters, at its cursor.
	 */
	public boolean method_25400(char chr) {
		if (text.length() < maxLength) {
			text += chr;
		}
		return true;
	}

	public boolean method_25404(class_11908 input) {
		if (input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
			text = text.substring(0, text.length() - 1);
		}
		return true;
	}

	/**
	 * No cursor is drawn and long text is not scrolled, unlike the game's field.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		if (drawsBackground) {
			context.method_25294(x, y, x + width, y + height, 0xFF000000);
		}
		boolean empty = text.isEmpty() && placeholder != null;
		context.method_51433(textRenderer, empty ? placeholder.getString() : text, x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
	}
}
