/*
 * At the head of class_8138.class_8141's method_49057, the first class_2561 argument is replaced
 * by the result of hideMatchedServerLabel. The rest of the method then works on the filtered text,
 * which passes through untouched when no instance exists.
 */
package com.obnevio.pyesplayer.mixin;

import com.obnevio.pyesplayer.PyesPlayerClient;

import net.minecraft.class_2561;
import net.minecraft.class_8138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_8138.class_8141.class)
public abstract class TextDisplayEntityRendererMixin {
	@ModifyVariable(method = "method_49057", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private class_2561 pyesPlayer$hideTextDisplayLabel(class_2561 text) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		return mod == null ? text : mod.hideMatchedServerLabel(text);
	}
}
