package com.obnevio.pyesplayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_310;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test body in its class as the stand-in launcher loads it, so that the game's classes
 * it calls carry the applied mixins, as in the game.
 */
public class InGame implements InvocationInterceptor {
	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context, ExtensionContext extension) throws Throwable {
		invocation.skip();
		Class<?> inGame = Launcher.start().loadClass(context.getExecutable().getDeclaringClass().getName());
		Constructor<?> constructor = inGame.getDeclaredConstructor();
		constructor.setAccessible(true);
		Method method = inGame.getDeclaredMethod(context.getExecutable().getName());
		method.setAccessible(true);
		try {
			method.invoke(constructor.newInstance());
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("pyesplayer.json");
	}

	/** A new start of the mod with no saved file and no open screen. */
	static PyesPlayerClient fresh() throws Exception {
		Files.deleteIfExists(file());
		class_310.method_1551().method_1507(null);
		PyesPlayerClient mod = new PyesPlayerClient();
		mod.onInitializeClient();
		return mod;
	}
}
