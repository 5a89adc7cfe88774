package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: named by its profile, its name tag above its head. */
public class class_1657 extends class_1297 {
	private final String profileName;

	public class_1657(String profileName) {
		super("Player", 1.8F, new class_9066(new class_243(0, 2.0, 0)));
		this.profileName = profileName;
	}

	@Override
	public class_2561 method_5477() {
		return class_2561.method_43470(profileName);
	}

	@Override
	public class_2561 method_5476() {
		return method_5477();
	}

	@Override
	public String method_5820() {
		return profileName;
	}
}
