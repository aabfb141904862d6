// Stand-in for Mojang's com.mojang.math.Axis (plain version for running the mod off-game).
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis; m_252977_ gives the rotation by that many degrees about it. */
@FunctionalInterface
public interface Axis {
    Axis f_252529_ = degrees -> new Quaternionf().rotationX((float) Math.toRadians(degrees));
    Axis f_252436_ = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees));
    Axis f_252403_ = degrees -> new Quaternionf().rotationZ((float) Math.toRadians(degrees));

    Quaternionf m_252977_(float degrees);
}
