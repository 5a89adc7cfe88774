package net.minecraft;

/** Stand-in for Minecraft's EntityAttachmentType: the name-tag anchor alone. */
public enum class_9064 {
	field_47745
}
