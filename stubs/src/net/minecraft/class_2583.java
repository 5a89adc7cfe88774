package net.minecraft;

/** Stand-in for Minecraft's Style: only the colour. */
public class class_2583 {
	private final class_5251 color;

	class_2583(class_5251 color) {
		this.color = color;
	}

	public class_5251 method_10973() {
		return color;
	}
}
