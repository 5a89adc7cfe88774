package net.minecraft;

/** Stand-in for Minecraft's CameraRenderState; the stand-in camera sits at the origin. */
public class class_12075 {
}
