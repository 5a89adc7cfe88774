package net.minecraft;

/** Stand-in for Minecraft's MatrixStack: only the scale it has been given. */
public class class_4587 {
	public float scale = 1.0F;

	public void method_22905(float x, float y, float z) {
		scale *= x;
	}
}
