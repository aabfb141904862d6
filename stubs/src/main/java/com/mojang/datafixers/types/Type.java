// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type (plain version for running the mod off-game; no data fixing).
package com.mojang.datafixers.types;

/**
 * Empty here, unlike the DataFixerUpper class, which is abstract.
 */
public class Type<A> {
}
