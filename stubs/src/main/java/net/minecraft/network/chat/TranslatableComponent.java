// Stand-in for Minecraft's translatable text component (plain version for running the mod off-game).
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

record TranslatableComponent(String key) implements Component {
    @Override
    public String getString() {
        return Language.lookup(key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
