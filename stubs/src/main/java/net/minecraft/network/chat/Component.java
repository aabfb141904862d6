// Stand-in for Minecraft's net.minecraft.network.chat.Component (plain version for running the mod off-game).
package net.minecraft.network.chat;

/** A piece of text: literal, or a translation key looked up in the language table when read. */
public interface Component {
    String getString();

    static Component m_237113_(String text) {
        return new LiteralComponent(text);
    }

    static Component m_237115_(String key) {
        return new TranslatableComponent(key);
    }
}
