// Stand-in for Forge's net.minecraftforge.common.util.LazyOptional (plain version for running the mod off-game).
package net.minecraftforge.common.util;

import java.util.function.Supplier;

/** A value supplied on first use, or nothing. */
public class LazyOptional<T> {
    /**
     * Only empty optionals can be made here.
     */
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    /** The same optional seen as another type; the caller vouches for the type. */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
