// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability (plain version for running the mod off-game).
package net.minecraftforge.common.capabilities;

/** A capability token, compared by identity. */
public class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
