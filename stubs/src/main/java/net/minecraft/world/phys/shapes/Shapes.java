// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes (plain version for running the mod off-game).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class Shapes {
    /** The union of two shapes: all their boxes. */
    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        return m_83124_(first, second);
    }

    /** The union of shapes: all their boxes. */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        // Concatenates the boxes; the game merges overlaps.
        List<AABB> boxes = new ArrayList<>(first.boxes());
        for (VoxelShape shape : others) {
            boxes.addAll(shape.boxes());
        }
        return new VoxelShape(boxes);
    }
}
