package com.obnevio.pyesplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;

import net.minecraft.class_11661;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.lwjgl.glfw.GLFW;

/** Drives the team screen through the game's input; the points lie in its rectangles in the 540x380 window. */
@ExtendWith(InGame.class)
class ScreenTest {
	/**
	 * Each pair is an x, y point inside that control's rectangle.
	 */
	static final int[] NAME = { 200, 118 }, LABEL = { 352, 118 }, ADD = { 40, 340 }, SAVE = { 200, 340 }, DELETE = { 340, 340 };
	final class_310 client = class_310.method_1551();
	PyesPlayerClient mod;

	/**
	 * Names are added before the screen opens, so the screen lists them from the start.
	 */
	PyesPlayerClient open(String... names) throws Exception {
		mod = InGame.fresh();
		for (String name : names) {
			mod.add(name);
		}
		client.pressKey(GLFW.GLFW_KEY_U);
		// The toggle runs from the end-of-tick listener registered in onInitializeClient, so
		// method_1574 follows the press before the screen is checked.
		client.method_1574();
		return mod;
	}

	void click(int[] point) {
		client.click(point[0], point[1], false);
	}

	void type(int[] field, String text) {
		click(field);
		// Twenty backspaces empty any field first; the name field keeps at most 16 characters, as
		// addTeammate shows.
		for (int i = 0; i < 20; i++) {
			client.pressKey(GLFW.GLFW_KEY_BACKSPACE);
		}
		text.chars().forEach(c -> client.typeChar((char) c));
	}

	Object screen(String field) throws Exception {
		Field f = PlayerListScreen.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(client.field_1755);
	}

	@Test
	void uOpensTheScreenEscAndXClose() throws Exception {
		open();
		assertInstanceOf(PlayerListScreen.class, client.field_1755);
		client.pressKey(GLFW.GLFW_KEY_ESCAPE);
		assertNull(client.field_1755);
		client.pressKey(GLFW.GLFW_KEY_U);
		client.method_1574();
		client.click(495, 30, false);
		assertNull(client.field_1755);
	}

	@Test
	void addTeammate() throws Exception {
		open();
		click(ADD);
		// Adding with an empty name is refused with a message and adds nothing.
		assertEquals("Enter a username first!", screen("statusMsg"));
		type(NAME, "Steve_The_Long_Username");
		click(ADD);
		type(NAME, "Alex");
		type(LABEL, "Medic");
		click(ADD);
		// A blank label takes the username cut to 16 characters, so "Steve_The_Long_Username"
		// becomes "Steve_The_Long_U".
		assertEquals("Steve_The_Long_U", mod.getTracked().get(0).label, "16 characters, blank label shows the name");
		// After adding, the new entry becomes the selection.
		assertSame(mod.getTracked().get(1), screen("selected"));
		assertTrue(Files.readString(InGame.file()).contains("Medic"));
		// Eight entries are added directly, making ten. Sam then lands at index 10, which proves
		// the click reached the button and not a list row drawn beneath it.
		for (int i = 0; i < 8; i++) {
			mod.add("Mate" + i);
		}
		type(NAME, "Sam");
		click(ADD);
		assertEquals("Sam", mod.getTracked().get(10).name, "the rows below the list are hidden, not under the button");
	}

	@Test
	void editTeammate() throws Exception {
		open();
		click(SAVE);
		assertEquals("Select a player first!", screen("statusMsg"));
		// The second open starts fresh again and shows Steve selected, so saving with an emptied
		// name reaches the "Username empty!" check instead of the selection check.
		open("Steve");
		type(NAME, "");
		click(SAVE);
		assertEquals("Username empty!", screen("statusMsg"));
		type(NAME, "Stevie");
		type(LABEL, "Scout");
		click(SAVE);
		assertEquals("Scout", mod.getTracked().get(0).label);
		assertTrue(Files.readString(InGame.file()).contains("Stevie"));
	}

	@Test
	void deleteMovesSelectionToTheFirst() throws Exception {
		open("Steve", "Alex", "Sam");
		// The second row sits at y 127, so this selects Alex.
		client.click(50, 127, false);
		click(DELETE);
		assertEquals(2, mod.getTracked().size());
		assertSame(mod.getTracked().get(0), screen("selected"));
		assertFalse(Files.readString(InGame.file()).contains("Alex"));
	}

	@Test
	void swatchColoursTeammate() throws Exception {
		open("Steve");
		client.click(240, 160, false);
		assertEquals(0xFFFFD700, mod.getTracked().get(0).colorArgb);
		assertEquals(0xFFD700, ModTest.colour(new class_1657("Steve").method_5477()));
		// Gson writes the int in signed decimal, so 0xFFFFD700 appears in the file as -10496.
		assertTrue(Files.readString(InGame.file()).contains(String.valueOf(0xFFFFD700)));
	}

	@Test
	void sizeStepsWithinBounds() throws Exception {
		open("Steve");
		// Each click on this control adds 0.1, so 1.0 becomes 1.1; forty clicks on the other
		// control stop at 0.5 instead of going lower.
		client.click(430, 220, false);
		assertEquals(1.1F, mod.getTracked().get(0).scale, 1e-4);
		for (int i = 0; i < 40; i++) {
			client.click(335, 220, false);
		}
		assertEquals(0.5F, mod.getTracked().get(0).scale, 1e-4);
		// At 20 blocks, beyond the default 16, the scale is 0.025 × 0.5 = 0.0125.
		assertEquals(0.0125F, ModTest.label(new class_1657("Steve"), 20).scale(), 1e-6);
		assertTrue(Files.readString(InGame.file()).contains("0.5"));
	}

	@Test
	void tagOptionsChangeTheTeammatesLabel() throws Exception {
		open("Steve").getTracked().get(0).scale = 2.0F;
		// These clicks set the tag options asserted below: a threshold of 14, an offset of -1, no
		// background and shadow on.
		client.click(430, 243, false);
		for (int i = 0; i < 20; i++) {
			client.click(335, 266, false);
		}
		client.click(335, 289, false);
		client.click(420, 310, false);
		assertEquals(14f, mod.distanceThreshold);
		class_11661.class_11672 label = ModTest.label(new class_1657("Steve"), 15);
		assertEquals(-1, label.y());
		assertEquals(0, label.backgroundColor());
		assertTrue(label.shadow());
		// At 15 blocks, now beyond 14, the tag is 0.025 × 2 = 0.05.
		assertEquals(0.05F, label.scale(), 1e-6);
		// The options apply only to teammates' labels, so Alex keeps the defaults.
		class_11661.class_11672 other = ModTest.label(new class_1657("Alex"), 15);
		assertEquals(0, other.y());
		assertFalse(other.shadow());
		assertNotEquals(0, other.backgroundColor());
		assertTrue(Files.readString(InGame.file()).contains("\"nameShadow\": true"));
	}

	@Test
	void doubleClickDisablesAndEnables() throws Exception {
		open("Steve");
		// A double click on a row flips that entry's disabled flag and saves; a second double
		// click flips it back.
		client.click(50, 100, true);
		assertTrue(mod.getTracked().get(0).disabled);
		assertEquals("Teammate disabled", screen("statusMsg"));
		assertNull(ModTest.colour(new class_1657("Steve").method_5477()));
		assertTrue(Files.readString(InGame.file()).contains("\"disabled\": true"));
		client.click(50, 100, true);
		assertFalse(mod.getTracked().get(0).disabled);
	}

	@Test
	void wheelScrollsTheListByRows() throws Exception {
		open("Steve", "Alex", "Sam", "Mate0", "Mate1", "Mate2", "Mate3", "Mate4", "Mate5", "Mate6");
		// Scrolling down one notch moves the list by one row, so the top row's point now selects
		// index 1. Scrolling up three notches then stops at the first row instead of going past
		// it.
		client.scroll(50, 100, -1);
		client.click(50, 100, false);
		assertSame(mod.getTracked().get(1), screen("selected"));
		client.scroll(50, 100, 3);
		client.click(50, 100, false);
		assertSame(mod.getTracked().get(0), screen("selected"));
	}
}
