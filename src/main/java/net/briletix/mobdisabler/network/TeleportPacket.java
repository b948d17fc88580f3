/*
 * Carries a dimension id and three coordinates from the client to the server. On the server's main
 * thread it moves the sending player to that spot, but only if the operator check passes and the
 * dimension exists. encode and decode must keep the same field order: the id, then x, y and z as
 * doubles.
 */
package net.briletix.mobdisabler.network;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class TeleportPacket {
    private final ResourceLocation dimension;
    private final double x;
    private final double y;
    private final double z;

    public TeleportPacket(ResourceLocation dimension, double x, double y, double z) {
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(dimension);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public static TeleportPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so these reads take the id and then the doubles
        // in the order encode wrote them.
        return new TeleportPacket(buf.m_130281_(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Teleporting is an operator's right, as with /tp
            if (!player.m_20310_(2))
                return;
            // An id with no loaded level gives null here, and the packet then does nothing.
            ServerLevel level = player.f_8924_.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimension));
            if (level != null) {
                player.m_8999_(level, x, y, z, player.m_146908_(), player.m_146909_());
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
