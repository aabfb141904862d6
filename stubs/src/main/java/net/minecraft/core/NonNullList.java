// Stand-in for Minecraft's net.minecraft.core.NonNullList (plain version for running the mod off-game).
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A list that refuses null elements. */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> items;

    /** An empty list that grows as elements are added. */
    public NonNullList() {
        this(new ArrayList<>());
    }

    private NonNullList(List<E> items) {
        this.items = items;
    }

    /** A fixed-size list with every element set to fill. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] array = new Object[size];
        Arrays.fill(array, fill);
        return new NonNullList<>(Arrays.asList((E[]) array));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, Objects.requireNonNull(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, Objects.requireNonNull(element));
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
