package net.minecraft;

/** Stand-in for Minecraft's Text: a plain string with one colour. */
public interface class_2561 {
	String getString();

	class_2583 method_10866();

	class_5250 method_27661();

	static class_5250 method_43470(String string) {
		return new class_5250(string, new class_2583(null));
	}

	static class_5250 method_43473() {
		return method_43470("");
	}
}
