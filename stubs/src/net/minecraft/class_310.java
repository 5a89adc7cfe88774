package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for Minecraft's MinecraftClient: the open screen, the tick, and the input that the
 * game's keyboard and mouse hand on.
 */
public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	/** The scaled window the screens are laid out in. */
	public static final int WIDTH = 540, HEIGHT = 380;
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, WIDTH, HEIGHT);
		}
	}

	public void method_1574() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
			listener.onEndTick(this);
		}
	}

	/** A key press goes to the open screen, else to the binding of that key. */
	public void pressKey(int key) {
		if (field_1755 != null) {
			field_1755.method_25404(new class_11908(key));
		} else if (class_304.field_1658.containsKey(key)) {
			class_304.field_1658.get(key).field_1661++;
		}
	}

	public void typeChar(char chr) {
		if (field_1755 != null) {
			field_1755.method_25400(chr);
		}
	}

	public void click(double x, double y, boolean doubled) {
		if (field_1755 != null) {
			field_1755.method_25402(new class_11909(x, y), doubled);
		}
	}

	public void scroll(double x, double y, double notches) {
		if (field_1755 != null) {
			field_1755.method_25401(x, y, 0, notches);
		}
	}

	/** Draws the open screen, as a frame would, into an image of the window. */
	public class_332 render(int mouseX, int mouseY) {
		class_332 context = new class_332(WIDTH, HEIGHT);
		field_1755.method_25394(context, mouseX, mouseY, 1.0F);
		return context;
	}
}
