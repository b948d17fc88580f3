/*
 * Immutable record of one death as the client shows it. CustomDeathScreen reads every field to
 * build its text, buttons and chat printout, and sends pos and dimension back as the teleport
 * target.
 */
package net.briletix.mobdisabler.client;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientDeathData {
    public final Vec3 pos;
    public final ResourceKey<Level> dimension;
    public final Component deathMessage;
    /**
     * When this is null, the screen falls back to damageTypeId, and then to an unknown-cause line.
     */
    @Nullable
    public final EntityType<?> killerType;
    @Nullable
    public final String modId;
    /**
     * The disable button is offered only when this is true and killerType is set.
     */
    public final boolean hasEntity;
    /**
     * When true, the screen uses the wording "Possible cause (nearest entity)" instead of "Caused
     * by".
     */
    public final boolean isGuess;
    @Nullable
    public final ResourceLocation damageTypeId;

    public ClientDeathData(Vec3 pos, ResourceKey<Level> dimension, Component deathMessage,
                           @Nullable EntityType<?> killerType, @Nullable String modId,
                           boolean hasEntity, boolean isGuess, @Nullable ResourceLocation damageTypeId) {
        this.pos = pos;
        this.dimension = dimension;
        this.deathMessage = deathMessage;
        this.killerType = killerType;
        this.modId = modId;
        this.hasEntity = hasEntity;
        this.isGuess = isGuess;
        this.damageTypeId = damageTypeId;
    }
}
