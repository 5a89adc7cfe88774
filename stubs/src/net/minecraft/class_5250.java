package net.minecraft;

/** Stand-in for Minecraft's MutableText. */
public class class_5250 implements class_2561 {
	private final String string;
	private class_2583 style;

	class_5250(String string, class_2583 style) {
		this.string = string;
		this.style = style;
	}

	@Override
	public String getString() {
		return string;
	}

	@Override
	public class_2583 method_10866() {
		return style;
	}

	@Override
	public class_5250 method_27661() {
		return new class_5250(string, style);
	}

	public class_5250 method_54663(int rgb) {
		style = new class_2583(new class_5251(rgb & 0xFFFFFF));
		return this;
	}
}
