/*
 * Runs after class_897's method_62354 has filled a class_10017 state, and rewrites the state's
 * field_53337 text. If the entity's raw name maps to a tracked player, the text becomes that
 * player's tracked name. Otherwise any non-null text is recolored, with the raw name passed as
 * context.
 */
package com.obnevio.pyesplayer.mixin;

import com.obnevio.pyesplayer.PyesPlayerClient;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_897;
import net.minecraft.class_9064;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_897.class)
public abstract class EntityRendererRenderStateMixin {
	@Inject(method = "method_62354", at = @At("RETURN"))
	private void pyesPlayer$normalizeTrackedDisplayName(class_1297 entity, class_10017 state, float tickDelta, CallbackInfo ci) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		if (mod == null) {
			return;
		}

		PyesPlayerClient.TrackedPlayer player = mod.trackedForRawName(entity.method_5820());
		if (player != null) {
			state.field_53337 = mod.trackedName(player);
			class_243 attachment = entity.method_56072().method_55675(class_9064.field_47745, 0, entity.method_61415(tickDelta));
			// If method_55675 yields null, the fallback point sits 0.5 above method_17682 on the
			// vertical axis. For example, a method_17682 of 1.8 gives (0, 2.3, 0).
			state.field_53338 = attachment == null ? new class_243(0.0, entity.method_17682() + 0.5, 0.0) : attachment;
		} else if (state.field_53337 != null) {
			state.field_53337 = mod.recolorNameplateText(state.field_53337, entity.method_5820());
		}
	}
}
