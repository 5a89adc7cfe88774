package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen: sized set-up, text-field children, focus and input. */
public abstract class class_437 {
	protected class_310 field_22787;
	public int field_22789, field_22790;
	protected class_327 field_22793;
	private final List<class_342> children = new ArrayList<>();
	private class_342 focused;

	protected class_437(class_2561 title) {
	}

	public final void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_342> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_342 child : children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		focused = null;
		for (class_342 child : children) {
			if (child.method_25405(click.comp_4798(), click.comp_4799())) {
				focused = child;
			}
		}
		return focused != null;
	}

	/**
	 * Always false here; the game passes a scroll to the child under the mouse.
	 */
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}

	/**
	 * Unlike the game's screen, Escape does not close this one.
	 */
	public boolean method_25404(class_11908 input) {
		return focused != null && focused.method_25404(input);
	}

	public boolean method_25400(char chr) {
		return focused != null && focused.method_25400(chr);
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}
}
