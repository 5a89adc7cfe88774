/*
 * Both method_5477 and method_5476 on class_1657 return their text through recolorNameplateText
 * whenever PyesPlayerClient.INSTANCE is set, so the two names are recolored the same way. With no
 * instance, the game's value is returned unchanged.
 */
package com.obnevio.pyesplayer.mixin;

import com.obnevio.pyesplayer.PyesPlayerClient;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityNameMixin {
	@Inject(method = {"method_5477", "method_5476"}, at = @At("RETURN"), cancellable = true)
	private void pyesPlayer$recolorPlayerName(CallbackInfoReturnable<class_2561> cir) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		if (mod != null) {
			cir.setReturnValue(mod.recolorNameplateText(cir.getReturnValue()));
		}
	}
}
