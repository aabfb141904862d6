// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (plain version for running the mod off-game).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Reads and writes game values on a Netty buffer. Block positions are three ints, enums their
 * ordinal, strings a length then UTF-8 bytes, item stacks a presence flag then their saved tag.
 */
public class FriendlyByteBuf {
    /**
     * These type codes are the stub's own; Minecraft's NBT ids differ (byte 1, int 3, long 4,
     * double 6, string 8, compound 10).
     */
    private static final byte END = 0, BYTE = 1, INT = 2, LONG = 3, DOUBLE = 4, STRING = 5, COMPOUND = 6;

    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public FriendlyByteBuf writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public double readDouble() {
        return buf.readDouble();
    }

    public FriendlyByteBuf writeDouble(double value) {
        buf.writeDouble(value);
        return this;
    }

    /**
     * Three ints here, unlike Minecraft, which packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        buf.writeInt(pos.m_123341_());
        buf.writeInt(pos.m_123342_());
        buf.writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        return new BlockPos(x, y, z);
    }

    /**
     * The ordinal goes as a full int, where Minecraft writes a VarInt.
     */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        buf.writeInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[buf.readInt()];
    }

    /**
     * A full int length and no maximum length check, unlike Minecraft's VarInt-prefixed,
     * length-limited strings.
     */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes the stack (item id, count and tag, as the stack saves itself); the flag is ignored. */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack.m_41619_()) {
            buf.writeBoolean(false);
        } else {
            buf.writeBoolean(true);
            // The whole saved tag goes out, where Minecraft writes the item id, count and tag as
            // separate fields.
            writeCompound(stack.m_41739_(new CompoundTag()));
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!buf.readBoolean()) {
            return ItemStack.f_41583_;
        }
        return ItemStack.m_41712_(readCompound());
    }

    private void writeCompound(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            Object value = tag.get(key);
            if (value instanceof Byte b) {
                buf.writeByte(BYTE);
                m_130070_(key);
                buf.writeByte(b);
            } else if (value instanceof Integer i) {
                buf.writeByte(INT);
                m_130070_(key);
                buf.writeInt(i);
            } else if (value instanceof Long l) {
                buf.writeByte(LONG);
                m_130070_(key);
                buf.writeLong(l);
            } else if (value instanceof Double d) {
                buf.writeByte(DOUBLE);
                m_130070_(key);
                buf.writeDouble(d);
            } else if (value instanceof String s) {
                buf.writeByte(STRING);
                m_130070_(key);
                m_130070_(s);
            } else if (value instanceof CompoundTag c) {
                buf.writeByte(COMPOUND);
                m_130070_(key);
                writeCompound(c);
            } else {
                throw new IllegalArgumentException("Cannot write tag value of " + key + ": " + value);
            }
        }
        buf.writeByte(END);
    }

    private CompoundTag readCompound() {
        CompoundTag tag = new CompoundTag();
        for (byte type = buf.readByte(); type != END; type = buf.readByte()) {
            String key = m_130277_();
            switch (type) {
                case BYTE -> tag.m_128379_(key, buf.readByte() != 0);
                case INT -> tag.m_128405_(key, buf.readInt());
                case LONG -> tag.m_128356_(key, buf.readLong());
                case DOUBLE -> tag.m_128347_(key, buf.readDouble());
                case STRING -> tag.m_128359_(key, m_130277_());
                case COMPOUND -> tag.m_128365_(key, readCompound());
                default -> throw new IllegalStateException("Unknown tag value type " + type);
            }
        }
        return tag;
    }
}
