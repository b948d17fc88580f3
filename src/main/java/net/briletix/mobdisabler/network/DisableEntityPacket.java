/*
 * Lets a client ask the server to disable one entity type, sending only that type's id. On the
 * server, handle checks the sender first. When the registry gives a type, it records the id in
 * Config, clears existing instances from every level through CommonForgeEvents and confirms in
 * chat.
 */
package net.briletix.mobdisabler.network;

import java.util.function.Supplier;

import net.briletix.mobdisabler.config.Config;
import net.briletix.mobdisabler.events.CommonForgeEvents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class DisableEntityPacket {
    private final ResourceLocation entityId;

    public DisableEntityPacket(ResourceLocation entityId) {
        this.entityId = entityId;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(entityId);
    }

    public static DisableEntityPacket decode(FriendlyByteBuf buf) {
        return new DisableEntityPacket(buf.m_130281_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The sender check and the world changes run inside the queued task, not directly in the
        // handler.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Only operators may disable a type server-wide
            if (!player.m_20310_(2))
                return;
            // Config is only changed when this lookup yields a non-null type; a null lookup only
            // sends an error message back to the sender.
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
            if (type != null) {
                Config.addDisabledEntity(entityId);
                CommonForgeEvents.removeAllEntitiesOfTypeFromAllLevels(player.f_8924_, type);
                player.m_213846_(Component.m_237113_("§aYeeted " + entityId + " from existence."));
            } else {
                player.m_213846_(Component.m_237113_("Invalid entity type: " + entityId));
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
