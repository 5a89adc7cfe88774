package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: binds the key so the game's keyboard reaches it. */
public final class KeyBindingHelper {
	public static class_304 registerKeyBinding(class_304 binding) {
		class_304.field_1658.put(binding.keyCode, binding);
		return binding;
	}
}
