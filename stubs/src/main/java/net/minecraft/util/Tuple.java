// Stand-in for Minecraft's net.minecraft.util.Tuple (plain version for running the mod off-game).
package net.minecraft.util;

import java.util.Objects;

/** A pair of values. */
public class Tuple<A, B> {
    private final A a;
    private final B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public A m_14418_() {
        return a;
    }

    public B m_14419_() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tuple<?, ?> t && Objects.equals(a, t.a) && Objects.equals(b, t.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ")";
    }
}
