/*
 * Checks, with the mixins applied by InGame, that teammates' names and nameplates are recoloured,
 * relabelled, rescaled and hidden as configured, and that settings survive a fresh start. Most
 * tests begin from withSteve, which starts with no saved file, adds Steve labelled Captain and a
 * disabled Herobrine, so the default colour and the disabled case can be compared side by side.
 * The label helper runs class_897's two steps on an entity and reads back the first label command
 * collected, so scale, offset, background and shadow can be asserted.
 */
package com.obnevio.pyesplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraft.class_10017;
import net.minecraft.class_11661;
import net.minecraft.class_11689;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_4587;
import net.minecraft.class_8113;
import net.minecraft.class_8138;
import net.minecraft.class_897;
import net.minecraft.class_9066;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.lwjgl.glfw.GLFW;

@ExtendWith(InGame.class)
class ModTest {
	/**
	 * Returns null when method_10973 gives null, so an uncoloured name can be told apart from any
	 * colour value.
	 */
	static Integer colour(class_2561 text) {
		return text.method_10866().method_10973() == null ? null : text.method_10866().method_10973().method_27716();
	}

	/** The label that reaches the label renderer for this entity at this many blocks. */
	static class_11661.class_11672 label(class_1297 entity, double blocks) {
		entity.pos = new class_243(0, 0, blocks);
		class_10017 state = new class_10017();
		// The state must be filled first, because the call below reads from it.
		new class_897().method_62354(entity, state, 1.0F);
		class_11689.class_12050 labels = new class_11689.class_12050();
		new class_897().method_3926(state, new class_4587(), labels, new class_12075());
		// Only one label is expected per render; if none was collected, get(0) throws.
		return labels.field_62987.get(0);
	}

	/**
	 * Nothing is saved here, and fresh has already deleted the file, so no earlier test's entries
	 * leak in.
	 */
	static PyesPlayerClient withSteve() throws Exception {
		PyesPlayerClient mod = InGame.fresh();
		mod.add("Steve").label = "Captain";
		mod.add("Herobrine").disabled = true;
		return mod;
	}

	@Test
	void startWithNoSavedFileBindsU() throws Exception {
		// The launcher ran the client entrypoints when it started, so INSTANCE is set even before
		// fresh.
		assertNotNull(PyesPlayerClient.INSTANCE, "the launcher started the mod");
		PyesPlayerClient mod = InGame.fresh();
		assertSame(mod, PyesPlayerClient.INSTANCE);
		assertTrue(mod.getTracked().isEmpty());
		assertEquals("key.pyesplayer.toggle", class_304.field_1658.get(GLFW.GLFW_KEY_U).field_1660);
	}

	@Test
	void settingsPersistAcrossStarts() throws Exception {
		PyesPlayerClient mod = InGame.fresh();
		PyesPlayerClient.TrackedPlayer steve = mod.add("Steve");
		steve.label = "Captain";
		steve.disabled = true;
		mod.nameShadow = true;
		mod.backgroundOpacity = 128;
		// The file must be written before the second object starts, because that object reads it
		// in onInitializeClient.
		mod.save();
		assertTrue(Files.readString(InGame.file()).contains("Captain"));

		PyesPlayerClient next = new PyesPlayerClient();
		next.onInitializeClient();
		assertEquals(1, next.getTracked().size());
		assertEquals("Captain", next.getTracked().get(0).label);
		// The colour was never changed, so the default written to the file comes back.
		assertEquals(0xFFFF4500, next.getTracked().get(0).colorArgb);
		assertTrue(next.getTracked().get(0).disabled);
		assertTrue(next.nameShadow);
		assertEquals(128, next.backgroundOpacity);
	}

	@Test
	void teammatesNamesAreRecoloured() throws Exception {
		withSteve();
		// The lookup ignores case, so the lower-case "steve" is still coloured.
		assertEquals(0xFF4500, colour(new class_1657("steve").method_5477()));
		assertEquals(0xFF4500, colour(new class_1657("Steve").method_5476()));
		assertNull(colour(new class_1657("Alex").method_5476()));
		assertNull(colour(new class_1657("Herobrine").method_5476()), "disabled teammate");
	}

	@Test
	void teammatesNameplateShowsLabelAtTheNameTag() throws Exception {
		PyesPlayerClient mod = withSteve();
		class_10017 state = new class_10017();
		new class_897().method_62354(new class_1657("Steve"), state, 1.0F);
		assertEquals("Captain", state.field_53337.getString());
		assertEquals(0xFF4500, colour(state.field_53337));
		// 2.0 is the height of the name-tag point given to class_1657.
		assertEquals(2.0, state.field_53338.field_1351);

		// With no name-tag point the label sits half a block above the entity's height.
		class_1297 noAnchor = new class_1297("Steve", 1.0F, new class_9066(null));
		new class_897().method_62354(noAnchor, state, 1.0F);
		// The entity's height of 1.0 plus half a block gives 1.5.
		assertEquals(1.5, state.field_53338.field_1351);

		// A whitespace-only label falls back to the username.
		mod.getTracked().get(0).label = " ";
		assertEquals("Steve", label(new class_1657("Steve"), 4).text().getString());
		assertNull(colour(label(new class_1657("Alex"), 4).text()));
	}

	@Test
	void bigTagBeyondTheDistanceOnly() throws Exception {
		PyesPlayerClient mod = withSteve();
		mod.getTracked().get(0).scale = 2.0F;
		// Base scale is 0.025. At 16 blocks the tag is not beyond the threshold, so it keeps
		// 0.025; at 17 it becomes 0.025 × 2 = 0.05. Alex is not tracked and Herobrine is disabled,
		// so both keep the base scale even at 40.
		assertEquals(0.025F, label(new class_1657("Steve"), 16).scale());
		assertEquals(0.05F, label(new class_1657("Steve"), 17).scale());
		assertEquals(0.025F, label(new class_1657("Alex"), 40).scale());
		assertEquals(0.025F, label(new class_1657("Herobrine"), 40).scale());
	}

	@Test
	void serverLabelsNamingATeammateAreHidden() throws Exception {
		withSteve();
		class_1297 stand = new class_1297("Armor Stand", 2.0F, new class_9066(null));
		// The substring test ignores case, so "STEVE" inside the text is enough to hide the whole
		// label.
		stand.method_5665(class_2561.method_43470("[Team] STEVE"));
		assertEquals("", stand.method_5797().getString());
		stand.method_5665(class_2561.method_43470("Herobrine's grave"));
		assertEquals("Herobrine's grave", stand.method_5797().getString());
		stand.method_5665(null);
		assertNull(stand.method_5797());

		// The other server-label kinds are hidden by the same rule, and "Top kills" names nobody,
		// so it stays.
		assertEquals("", new class_8113.class_8123(class_2561.method_43470("Steve: 20 kills")).method_48915().getString());
		assertEquals("", new class_8138.class_8141().method_49057(class_2561.method_43470("hi Steve"), 200).getString());
		assertEquals("Top kills", new class_8138.class_8141().method_49057(class_2561.method_43470("Top kills"), 200).getString());
		assertNull(new class_1657("Steve").method_5797(), "a teammate with no custom name");
	}
}
