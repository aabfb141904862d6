// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (plain version for running the mod off-game).
package net.minecraft.nbt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values: numbers, strings, booleans (kept as a byte 0/1) and nested tags.
 * A missing key, or one holding another kind of value, reads as 0, "" or an empty tag.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** Puts a nested tag; returns the tag the key held before, if any. */
    public Tag m_128365_(String key, Tag value) {
        Object old = values.put(key, value);
        return old instanceof Tag t ? t : null;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** The nested tag under key; a new empty tag when there is none. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public Set<String> getAllKeys() {
        return Collections.unmodifiableSet(values.keySet());
    }

    /** The raw value under key (a Number, String or Tag), or null. */
    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Values print bare, e.g. 1 or 5, without the SNBT type suffixes 1b or 5L that Minecraft
        // uses, and quotes inside strings are not escaped.
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(v instanceof String s ? "\"" + s + "\"" : v);
        });
        return sb.append('}').toString();
    }
}
