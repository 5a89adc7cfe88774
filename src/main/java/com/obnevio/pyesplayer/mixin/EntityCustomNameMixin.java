/*
 * Runs on the return of class_1297's method_5797 and swaps in a result produced by
 * PyesPlayerClient.INSTANCE. It does nothing while that instance is null.
 */
package com.obnevio.pyesplayer.mixin;

import com.obnevio.pyesplayer.PyesPlayerClient;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityCustomNameMixin {
	@Inject(method = "method_5797", at = @At("RETURN"), cancellable = true)
	private void pyesPlayer$recolorCustomName(CallbackInfoReturnable<class_2561> cir) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		if (mod != null) {
			class_1297 entity = (class_1297) (Object) this;
			// Text from entities that are not class_1657 goes to hideMatchedServerLabel together
			// with the entity. Text from class_1657 instances is recolored instead.
			if (!(entity instanceof class_1657)) {
				cir.setReturnValue(mod.hideMatchedServerLabel(cir.getReturnValue(), entity));
			} else {
				cir.setReturnValue(mod.recolorNameplateText(cir.getReturnValue()));
			}
		}
	}
}
