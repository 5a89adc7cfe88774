package net.minecraft;

/** Stand-in for Minecraft's Click: where the mouse was pressed. */
public record class_11909(double comp_4798, double comp_4799) {
}
