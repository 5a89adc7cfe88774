package net.minecraft;

/** Stand-in for Minecraft's EntityRenderState: what the name tag needs. */
public class class_10017 {
	public double field_53332;
	public class_2561 field_53337;
	public class_243 field_53338;
}
