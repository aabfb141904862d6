// Stand-in for Minecraft's literal text component (plain version for running the mod off-game).
package net.minecraft.network.chat;

record LiteralComponent(String text) implements Component {
    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
