// Stand-in for Minecraft's language table (plain version for running the mod off-game; the host fills it from lang files).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** Translation keys to text; what translatable components read. */
public class Language {
    public static final Map<String, String> entries = new HashMap<>();

    /** Merges the given translations. */
    public static void add(Map<String, String> translations) {
        entries.putAll(translations);
    }

    /** Same as {@link #add}. */
    public static void load(Map<String, String> translations) {
        add(translations);
    }

    /** The text for a key, or the key itself when it has none. */
    public static String lookup(String key) {
        return entries.getOrDefault(key, key);
    }
}
