package nimble.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's packet channel. register() must run once, in common setup, before any packet is
 * sent.
 */
public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The version predicates accept only an exact match of "1", so a peer reporting any other
     * version is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("geppetto_utilities", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // This message uses id 0; each further message type registered here needs its own id.
        INSTANCE.registerMessage(0, CtoS_MetalMeltingFurnacePacket.class, CtoS_MetalMeltingFurnacePacket::encode,
                CtoS_MetalMeltingFurnacePacket::new, CtoS_MetalMeltingFurnacePacket::handle);
    }

    /**
     * Generic, so any message type can be passed; only types registered above have an encoder on
     * the channel.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
