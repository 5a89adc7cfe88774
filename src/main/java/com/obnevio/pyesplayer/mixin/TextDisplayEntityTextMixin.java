/*
 * When method_48915 of class_8113.class_8123 returns, its text is passed to hideMatchedServerLabel
 * and the result replaces the return value.
 */
package com.obnevio.pyesplayer.mixin;

import com.obnevio.pyesplayer.PyesPlayerClient;

import net.minecraft.class_2561;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8113.class_8123.class)
public abstract class TextDisplayEntityTextMixin {
	@Inject(method = "method_48915", at = @At("RETURN"), cancellable = true)
	private void pyesPlayer$hideTextDisplayLabel(CallbackInfoReturnable<class_2561> cir) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		if (mod != null) {
			// The cast through Object lets the mixin's this be passed as a class_8113.class_8123.
			// This gives hideMatchedServerLabel the entity alongside its text, unlike the
			// text-only call used during rendering.
			cir.setReturnValue(mod.hideMatchedServerLabel(cir.getReturnValue(), (class_8113.class_8123) (Object) this));
		}
	}
}
