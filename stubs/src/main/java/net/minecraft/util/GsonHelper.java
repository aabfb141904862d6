// Stand-in for Minecraft's net.minecraft.util.GsonHelper (plain version for running the mod off-game).
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/** Required JSON members: a missing member or one of the wrong kind throws JsonSyntaxException. */
public class GsonHelper {
    private static JsonElement member(JsonObject json, String key, String expected) {
        if (!json.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find " + expected);
        }
        return json.get(key);
    }

    private static JsonSyntaxException wrong(String key, String expected, JsonElement found) {
        return new JsonSyntaxException("Expected " + key + " to be " + expected + ", was " + found);
    }

    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = member(json, key, "a string");
        // Only JSON strings pass here, unlike Minecraft, which turns any JSON primitive, numbers
        // and booleans included, into its string form.
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return e.getAsString();
        }
        throw wrong(key, "a string", e);
    }

    public static int m_13927_(JsonObject json, String key) {
        JsonElement e = member(json, key, "an int");
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsInt();
        }
        throw wrong(key, "an int", e);
    }

    public static double m_144784_(JsonObject json, String key) {
        JsonElement e = member(json, key, "a double");
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble();
        }
        throw wrong(key, "a double", e);
    }

    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement e = member(json, key, "a JsonObject");
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        throw wrong(key, "a JsonObject", e);
    }

    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement e = member(json, key, "a JsonArray");
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        throw wrong(key, "a JsonArray", e);
    }
}
