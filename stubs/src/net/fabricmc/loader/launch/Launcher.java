package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher: reads each fabric.mod.json on the class path, applies
 * its mixin configs through the real Mixin library, starts its client entrypoints, then runs the
 * main class named by the first argument. Game and mod classes load through the child-first
 * GameClassLoader, which passes each one through the mixin transformer.
 */
public final class Launcher {
	private static final String[] PARENT_FIRST = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"org.objectweb.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "com.google.", "org.lwjgl.",
			"net.fabricmc.loader.launch." };
	private static GameClassLoader loader;

	public static void main(String[] args) throws Throwable {
		Method main = start().loadClass(args[0]).getMethod("main", String[].class);
		main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	/** Starts the game's side once and returns the class loader that the game runs in. */
	public static synchronized ClassLoader start() throws Exception {
		if (loader != null) {
			return loader;
		}
		loader = new GameClassLoader(Launcher.class.getClassLoader());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
				mods.add(mod);
				// Each mixins entry is read as a plain config name, and the key must be present.
				// Fabric Loader also takes objects naming a config and an environment, and treats
				// a missing list as empty.
				for (JsonElement config : mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.getAsString());
				}
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		for (JsonObject mod : mods) {
			// Only plain class names under client are run here. Fabric Loader also accepts
			// entrypoint objects, runs main entrypoints before client ones, and allows a mod to
			// have none.
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				Object initializer = loader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
				initializer.getClass().getMethod("onInitializeClient").invoke(initializer);
			}
		}
		return loader;
	}

	static final class GameClassLoader extends ClassLoader {
		GameClassLoader(ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			for (String prefix : PARENT_FIRST) {
				if (name.startsWith(prefix)) {
					return super.loadClass(name, resolve);
				}
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes = StandInMixinService.transformer.transformClassBytes(name, name, readClass(name));
					if (bytes == null) {
						throw new ClassNotFoundException(name);
					}
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) {
					resolveClass(loaded);
				}
				return loaded;
			}
		}

		byte[] readClass(String name) throws ClassNotFoundException {
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				return in == null ? null : in.readAllBytes();
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
