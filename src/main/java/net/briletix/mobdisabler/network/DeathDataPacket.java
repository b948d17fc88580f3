/*
 * Carries a player's death details to the client. encode writes the position, dimension, message
 * and two flags, then the optional damage-type and killer fields; decode reads them back in the
 * same order. handle rebuilds them as a ClientDeathData and hands it to ClientForgeEvents. Each
 * optional value travels behind a boolean presence flag, so encode and decode must keep exactly
 * the same field order.
 */
package net.briletix.mobdisabler.network;

import java.util.function.Supplier;

import net.briletix.mobdisabler.client.ClientDeathData;
import net.briletix.mobdisabler.events.ClientForgeEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class DeathDataPacket {
    private final Vec3 pos;
    private final ResourceLocation dimension;
    private final String deathMessage;
    private final String killerName;
    private final String modId;
    private final ResourceLocation killerTypeId;
    private final boolean hasTraceableEntity;
    private final boolean isGuess;
    private final ResourceLocation damageTypeId;

    /**
     * damageTypeId, killerName and killerTypeId may be null, since encode writes a presence flag
     * for each; modId is only written when killerName is non-null.
     */
    public DeathDataPacket(Vec3 pos, ResourceLocation dimension, String deathMessage,
                           String killerName, String modId, ResourceLocation killerTypeId,
                           boolean hasTraceableEntity, boolean isGuess, ResourceLocation damageTypeId) {
        this.pos = pos;
        this.dimension = dimension;
        this.deathMessage = deathMessage;
        this.killerName = killerName;
        this.modId = modId;
        this.killerTypeId = killerTypeId;
        this.hasTraceableEntity = hasTraceableEntity;
        this.isGuess = isGuess;
        this.damageTypeId = damageTypeId;
    }

    public void encode(FriendlyByteBuf buf) {
        // The three position components go first, in the same order decode passes them to the Vec3
        // constructor.
        buf.writeDouble(pos.f_82479_);
        buf.writeDouble(pos.f_82480_);
        buf.writeDouble(pos.f_82481_);
        buf.m_130085_(dimension);
        buf.m_130070_(deathMessage);
        buf.writeBoolean(hasTraceableEntity);
        buf.writeBoolean(isGuess);
        // This is a presence flag: decode reads this boolean first and reads an id only when it is
        // true, so a null damage type sends one flag and no id.
        buf.writeBoolean(damageTypeId != null);
        if (damageTypeId != null) {
            buf.m_130085_(damageTypeId);
        }

        // killerName gates the whole killer block. modId and the killer-type flag are written only
        // inside it, so a death with no killer name sends a single false here.
        buf.writeBoolean(killerName != null);
        if (killerName != null) {
            buf.m_130070_(killerName);
            buf.m_130070_(modId);
            buf.writeBoolean(killerTypeId != null);
            if (killerTypeId != null) {
                buf.m_130085_(killerTypeId);
            }
        }
    }

    /**
     * Reads fields in exactly encode's order; one skipped or extra read would shift every later
     * field.
     */
    public static DeathDataPacket decode(FriendlyByteBuf buf) {
        Vec3 pos = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        ResourceLocation dimension = buf.m_130281_();
        String deathMessage = buf.m_130277_();
        boolean hasTraceableEntity = buf.readBoolean();
        boolean isGuess = buf.readBoolean();
        boolean hasDamageType = buf.readBoolean();
        ResourceLocation damageTypeId = hasDamageType ? buf.m_130281_() : null;

        boolean hasKiller = buf.readBoolean();
        String killerName = hasKiller ? buf.m_130277_() : null;
        String modId = hasKiller ? buf.m_130277_() : null;
        // The && short-circuits, so the killer-type flag is only read when the killer block was
        // sent, matching encode, which writes that flag only inside the block.
        ResourceLocation killerTypeId = hasKiller && buf.readBoolean() ? buf.m_130281_() : null;

        return new DeathDataPacket(pos, dimension, deathMessage, killerName, modId, killerTypeId,
                hasTraceableEntity, isGuess, damageTypeId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The lambda is queued with enqueueWork instead of running directly in the handler,
        // because it touches client state.
        ctx.get().enqueueWork(() -> {
            // A packet without a killer-type id gives ClientDeathData a null killer type instead
            // of a registry lookup.
            EntityType<?> killerType = killerTypeId != null ? ForgeRegistries.ENTITY_TYPES.getValue(killerTypeId) : null;

            ClientDeathData data = new ClientDeathData(
                    pos,
                    ResourceKey.m_135785_(Registries.f_256858_, dimension),
                    Component.m_237113_(deathMessage),
                    killerType,
                    modId,
                    hasTraceableEntity,
                    isGuess,
                    damageTypeId
            );

            ClientForgeEvents.setDeathData(data);
        });
        // The packet is marked handled right away; the queued work runs afterwards.
        ctx.get().setPacketHandled(true);
    }

}
