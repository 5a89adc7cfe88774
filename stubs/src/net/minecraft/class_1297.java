package net.minecraft;

/** Stand-in for Minecraft's Entity: a name, a custom name, a position and a height. */
public class class_1297 {
	private final String typeName;
	private final float height;
	private final class_9066 attachments;
	private class_2561 customName;
	public class_243 pos = new class_243(0, 0, 0);

	public class_1297(String typeName, float height, class_9066 attachments) {
		this.typeName = typeName;
		this.height = height;
		this.attachments = attachments;
	}

	public class_2561 method_5797() {
		return customName;
	}

	public void method_5665(class_2561 name) {
		customName = name;
	}

	public class_2561 method_5477() {
		class_2561 custom = method_5797();
		return custom != null ? custom : class_2561.method_43470(typeName);
	}

	/**
	 * Minecraft's display name adds team formatting and hover text, but here it is just the plain
	 * name.
	 */
	public class_2561 method_5476() {
		return method_5477();
	}

	public String method_5820() {
		return typeName;
	}

	public class_9066 method_56072() {
		return attachments;
	}

	public float method_61415(float tickDelta) {
		return 0.0F;
	}

	public float method_17682() {
		return height;
	}
}
