// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (plain version for running the mod off-game).
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/** Message types by index; sending encodes to bytes, decodes them and runs the handler on the other side. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byIndex.containsKey(index))
            throw new IllegalArgumentException("Index " + index + " already used on channel " + name);
        byIndex.put(index, new Message<>(type, encoder, decoder, handler));
    }

    /** Client to server: the sender is the client's player, which is the server player in this one process. */
    public <M> void sendToServer(M msg) {
        Player player = Minecraft.m_91087_().f_91074_;
        deliver(msg, new NetworkEvent.Context(player instanceof ServerPlayer sp ? sp : null));
    }

    private <M> void deliver(M msg, NetworkEvent.Context context) {
        for (Map.Entry<Integer, Message<?>> e : byIndex.entrySet()) {
            if (e.getValue().type == msg.getClass()) {
                @SuppressWarnings("unchecked")
                Message<M> message = (Message<M>) e.getValue();
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                message.encoder.accept(msg, buf);
                M decoded = message.decoder.apply(buf);
                // The handler runs at once on the caller's thread, where Forge sends the bytes
                // across the network and runs the handler on the receiving side.
                message.handler.accept(decoded, () -> context);
                return;
            }
        }
        throw new IllegalArgumentException("Message " + msg.getClass().getName() + " not registered on channel " + name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name.toString());
        byIndex.forEach((i, m) -> sb.append(" [").append(i).append(": ").append(m.type.getName()).append(']'));
        return sb.toString();
    }

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
