package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.obnevio.pyesplayer.PyesPlayerClient;
import net.minecraft.class_10017;
import net.minecraft.class_11661;
import net.minecraft.class_11689;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_8113;
import net.minecraft.class_8138;
import net.minecraft.class_897;
import org.lwjgl.glfw.GLFW;

/**
 * The example: the stand-in game's part, run by the stand-in launcher after the mod has started.
 * Presses U and ticks, adds a teammate through the mod, writes the open screen to
 * screenshots/team-screen.png, and shows what reaches the renderer for a player with that name
 * near and far and for a text display naming it.
 */
public final class Main {
	/**
	 * Unlike the game's entry point, which starts the client, this runs a fixed script and ignores
	 * its arguments.
	 */
	public static void main(String[] args) throws IOException {
		class_310 client = class_310.method_1551();
		client.pressKey(GLFW.GLFW_KEY_U);
		client.method_1574();
		System.out.println("U pressed, open screen: " + client.field_1755.getClass().getSimpleName());

		PyesPlayerClient mod = PyesPlayerClient.INSTANCE;
		if (mod.trackedForRawName("Steve") == null) {
			PyesPlayerClient.TrackedPlayer steve = mod.add("Steve");
			steve.label = "Captain Steve";
			steve.colorArgb = 0xFF39FF14;
			steve.scale = 2.0F;
			mod.save();
		}
		File png = new File("screenshots/team-screen.png");
		png.getParentFile().mkdirs();
		ImageIO.write(client.render(0, 0).image, "png", png);
		System.out.println("Screen written to " + png);

		class_1657 near = new class_1657("Steve");
		near.pos = new class_243(0, 0, 5);
		class_1657 far = new class_1657("Steve");
		far.pos = new class_243(0, 0, 40);
		class_1657 other = new class_1657("Alex");
		other.pos = new class_243(0, 0, 40);
		for (class_1297 player : new class_1297[] { near, far, other }) {
			class_897 renderer = new class_897();
			class_10017 state = new class_10017();
			renderer.method_62354(player, state, 1.0F);
			class_11689.class_12050 labels = new class_11689.class_12050();
			renderer.method_3926(state, new class_4587(), labels, new class_12075());
			class_11661.class_11672 label = labels.field_62987.get(0);
			System.out.printf("%s at %.0f blocks: label \"%s\", colour %s, scale %.4f, y %d, background %08X, shadow %s%n",
					player.method_5820(), Math.sqrt(state.field_53332), label.text().getString(), colour(label.text()),
					label.scale(), label.y(), label.backgroundColor(), label.shadow());
		}
		class_8113.class_8123 display = new class_8113.class_8123(class_2561.method_43470("[Server] Steve is here"));
		System.out.printf("text display \"[Server] Steve is here\" shows \"%s\"%n",
				new class_8138.class_8141().method_49057(display.method_48915(), 200).getString());
	}

	private static String colour(class_2561 text) {
		return text.method_10866().method_10973() == null ? "none" : String.format("#%06X", text.method_10866().method_10973().method_27716());
	}
}
