package net.minecraft;

/** Stand-in for Minecraft's EntityAttachments: one name-tag point, or none. */
public class class_9066 {
	private final class_243 nameTag;

	public class_9066(class_243 nameTag) {
		this.nameTag = nameTag;
	}

	public class_243 method_55675(class_9064 type, int index, float yaw) {
		return type == class_9064.field_47745 && index == 0 ? nameTag : null;
	}
}
