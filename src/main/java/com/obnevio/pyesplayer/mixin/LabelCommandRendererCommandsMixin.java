/*
 * Hooks method_74829 of class_11689.class_12050 at three points, and each hook falls back to the
 * game's behaviour while PyesPlayerClient.INSTANCE is null. The incoming text argument is
 * recolored at the head. The method_22905 scaling call is multiplied by a distance-based factor.
 * The class_11672 label record is built with teammate styling when the text matches a tracked
 * player.
 */
package com.obnevio.pyesplayer.mixin;

import com.obnevio.pyesplayer.PyesPlayerClient;

import net.minecraft.class_11661;
import net.minecraft.class_11689;
import net.minecraft.class_12075;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_11689.class_12050.class)
public abstract class LabelCommandRendererCommandsMixin {
	@ModifyVariable(method = "method_74829", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private class_2561 pyesPlayer$recolorSubmittedNameplate(class_2561 text) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		return mod == null ? text : mod.recolorNameplateText(text);
	}

	@Redirect(
		method = "method_74829",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22905(FFF)V")
	)
	private void pyesPlayer$scaleFarNameplate(
		class_4587 matrices,
		float x,
		float y,
		float z,
		class_4587 originalMatrices,
		class_243 labelPosition,
		int verticalOffset,
		class_2561 text,
		boolean visibleThroughWalls,
		int light,
		double squaredDistanceToCamera,
		class_12075 cameraRenderState
	) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		// The factor starts at 1, so the game's scale is kept when the mod is absent or the text
		// is null.
		float multiplier = 1.0F;
		if (mod != null && text != null) {
			// The squared distance is square-rooted first, so a value of 100 reaches
			// scaleForNameplate as 10.
			multiplier = mod.scaleForNameplate(text.getString(), (float) Math.sqrt(squaredDistanceToCamera));
		}

		// All three axes get the same multiplier, which keeps the label's proportions. For
		// example, a multiplier of 2 turns an x of 0.5 into 1.0.
		matrices.method_22905(x * multiplier, y * multiplier, z * multiplier);
	}

	/**
	 * A teammate's label is raised by the HEIGHT OFFSET in label pixels, gets the BACKGROUND
	 * OPACITY as its background alpha and the TEXT SHADOW setting; other labels keep the game's.
	 */
	@Redirect(method = "method_74829", at = @At(value = "NEW", target = "net/minecraft/class_11661$class_11672"))
	private class_11661.class_11672 pyesPlayer$styleTrackedLabel(class_2561 text, float scale, int y, int backgroundColor, boolean shadow) {
		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		if (mod == null || text == null || mod.trackedForNameplate(text.getString()) == null) {
			return new class_11661.class_11672(text, scale, y, backgroundColor, shadow);
		}
		// Shifting the opacity left by 24 puts it in the alpha byte and leaves the color bits at
		// zero. For example, 64 becomes 0x40000000.
		return new class_11661.class_11672(text, scale, y - mod.nameYOffsetPixels, mod.backgroundOpacity << 24, mod.nameShadow);
	}
}
