/*
 * Keeps a list of teammates by username, each with a label, colour, scale and disabled flag, plus
 * shared tag options, and works out which teammate a name or piece of text belongs to and how that
 * text should look. onInitializeClient makes this object the static INSTANCE, fills its fields
 * from pyesplayer.json in the Fabric config folder, binds U, and on each client tick toggles
 * PlayerListScreen. Matching tries an exact raw name first, then a shown label, then a
 * case-insensitive substring of the text, and disabled entries are never matched. Changes made
 * through add, remove or the fields reach the file only when save is called.
 */
package com.obnevio.pyesplayer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

public class PyesPlayerClient implements ClientModInitializer {
    /**
     * Set by onInitializeClient to the object started last, and null until one has started.
     */
    public static PyesPlayerClient INSTANCE;

    public static class TrackedPlayer {
        public String name;
        public String label;
        /**
         * The alpha byte is masked off wherever the colour is applied, so this default shows as
         * 0xFF4500. Entries read from a file that lacks this key keep the default, because Gson
         * builds each entry through its no-argument constructor.
         */
        public int colorArgb = 0xFFFF4500;
        public float scale = 1.0f;
        public boolean disabled;
    }

    // Saved with the teammates. A field the file lacks keeps its default here.
    public int nameYOffsetPixels = 0;
    public int backgroundOpacity = 64;
    /**
     * A teammate's scale applies only when the distance is strictly greater than this, so with 16
     * a tag at 16 blocks stays at 1.0 and one at 17 gets the scale.
     */
    public float distanceThreshold = 16f;
    public boolean nameShadow = false;
    private final List<TrackedPlayer> tracked = new ArrayList<>();
    /**
     * Being transient keeps the key binding out of the saved JSON, and Gson never reads one back
     * from it.
     */
    private transient class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        INSTANCE = this;
        Path file = file();
        // With no file, every field keeps its initial value.
        if (Files.exists(file)) {
            try {
                // The saved values are read into this instance, so INSTANCE stays the one the game made.
                new GsonBuilder().registerTypeAdapter(PyesPlayerClient.class, (InstanceCreator<PyesPlayerClient>) type -> this)
                        .create().fromJson(Files.readString(file), PyesPlayerClient.class);
            } catch (IOException e) {
                // Only an I/O failure is reported and skipped, and the fields keep their defaults;
                // a file Gson cannot parse throws out of this method.
                System.err.println("[pyesplayer] could not read " + file + ": " + e);
            }
        }
        // The binding must exist before the tick listener below reads it.
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304("key.pyesplayer.toggle", GLFW.GLFW_KEY_U, class_304.class_11900.field_62556));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop repeats while method_1436 returns true, and each pass flips the state: if
            // field_1755 holds a PlayerListScreen, null goes to method_1507, otherwise a new
            // PlayerListScreen bound to this object.
            while (toggleKey.method_1436()) {
                client.method_1507(client.field_1755 instanceof PlayerListScreen ? null : new PlayerListScreen(this));
            }
        });
    }

    /**
     * Built again on each call, so the path follows the config folder in force at that moment.
     */
    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("pyesplayer.json");
    }

    public void save() {
        try {
            // writeString fails if the folder is missing, so the folder is created first.
            Files.createDirectories(file().getParent());
            // Gson skips static fields, so INSTANCE is not written, while the private tracked list
            // is.
            Files.writeString(file(), new GsonBuilder().setPrettyPrinting().create().toJson(this));
        } catch (IOException e) {
            System.err.println("[pyesplayer] could not save " + file() + ": " + e);
        }
    }

    /**
     * The live list, not a copy: edits made by callers change lookups immediately and are saved by
     * the next save.
     */
    public List<TrackedPlayer> getTracked() {
        return tracked;
    }

    /**
     * Duplicates are not checked and nothing is saved here; the null label shows the username.
     */
    public TrackedPlayer add(String name) {
        TrackedPlayer player = new TrackedPlayer();
        player.name = name;
        tracked.add(player);
        return player;
    }

    public void remove(TrackedPlayer player) {
        // TrackedPlayer keeps Object's equals, so only this exact entry is removed.
        tracked.remove(player);
    }

    /**
     * Disabled teammates are skipped here and in every rule below, so they get none of the tag
     * treatment.
     */
    public TrackedPlayer trackedForRawName(String rawName) {
        for (TrackedPlayer player : tracked) {
            // The match ignores case, so "steve" finds Steve; a null rawName never matches, and
            // the method then returns null.
            if (!player.disabled && player.name.equalsIgnoreCase(rawName)) return player;
        }
        return null;
    }

    /**
     * Both sides are lower-cased with Locale.ROOT and the first enabled entry in list order wins.
     * For example, "[Team] STEVE" becomes "[team] steve", which contains "steve".
     */
    private TrackedPlayer trackedInText(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (TrackedPlayer player : tracked) {
            // An empty name would be found in every text.
            if (!player.disabled && !player.name.isEmpty() && lower.contains(player.name.toLowerCase(Locale.ROOT))) return player;
        }
        return null;
    }

    /**
     * The teammate whose shown label is this text, else the one named in it.
     */
    public TrackedPlayer trackedForNameplate(String text) {
        for (TrackedPlayer player : tracked) {
            // A label match comes first, so "Captain" finds the teammate labelled Captain before
            // any name search runs.
            if (!player.disabled && shownLabel(player).equalsIgnoreCase(text)) return player;
        }
        return trackedInText(text);
    }

    // A blank label shows the username, as in the screen.
    private static String shownLabel(TrackedPlayer player) {
        // A null or whitespace-only label falls back to the name, so a label of " " shows "Steve".
        return player.label == null || player.label.isBlank() ? player.name : player.label;
    }

    public class_2561 trackedName(TrackedPlayer player) {
        // The colour reaches method_54663 with its alpha byte masked off, so 0xFFFFD700 becomes
        // 0xFFD700.
        return class_2561.method_43470(shownLabel(player)).method_54663(player.colorArgb & 0xFFFFFF);
    }

    public class_2561 recolorNameplateText(class_2561 text) {
        return recolorNameplateText(text, null);
    }

    public class_2561 recolorNameplateText(class_2561 text, String rawName) {
        if (text == null) return null;
        // A null rawName skips straight to the search in the text.
        TrackedPlayer player = trackedForRawName(rawName);
        if (player == null) player = trackedInText(text.getString());
        // Text that matches no teammate is returned as the same object.
        return player == null ? text : text.method_27661().method_54663(player.colorArgb & 0xFFFFFF);
    }

    public float scaleForNameplate(String text, float distance) {
        TrackedPlayer player = trackedForNameplate(text);
        // For example, with the threshold at 16 and a scale of 2, distance 16 gives 1.0 and 17
        // gives 2.0.
        return player != null && distance > distanceThreshold ? player.scale : 1.0f;
    }

    public class_2561 hideMatchedServerLabel(class_2561 text) {
        // A null text passes through unchanged. Text naming any enabled teammate becomes the
        // result of method_43473, so "Herobrine's grave" stays as it is while Herobrine is
        // disabled.
        return text == null || trackedInText(text.getString()) == null ? text : class_2561.method_43473();
    }

    /**
     * The labelled entity is not consulted, so the result is the same as the single-argument form.
     */
    public class_2561 hideMatchedServerLabel(class_2561 text, class_1297 labelled) {
        return hideMatchedServerLabel(text);
    }
}
