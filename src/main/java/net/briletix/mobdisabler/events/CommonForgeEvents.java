package net.briletix.mobdisabler.events;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.briletix.mobdisabler.MobDisabler;
import net.briletix.mobdisabler.config.Config;
import net.briletix.mobdisabler.network.DeathDataPacket;
import net.briletix.mobdisabler.network.OpenInfoScreenPacket;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Forge bus, which delivers the game events handled below.
 */
@Mod.EventBusSubscriber(modid = MobDisabler.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonForgeEvents
{
    // Auto-suggest all possible entity types (full modid:entityid)
    private static final SuggestionProvider<CommandSourceStack> ENTITY_TYPE_SUGGESTIONS = (context, builder) ->
            SharedSuggestionProvider.m_82957_(ForgeRegistries.ENTITY_TYPES.getKeys().stream(), builder);

    /**
     * Event handler for when entities join a level.
     * This cancels spawning for any entity type listed in the config (Config.DISABLED_ENTITIES).
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only run on the server (not client-side)
        if (event.getLevel().f_46443_)
            return;

        Entity entity = event.getEntity();
        // Get the registry name of this entity (e.g., "minecraft:zombie")
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Entities whose type has no registry key are never blocked.
        if (id == null)
            return;

        // If this entity type is disabled in the config, cancel the spawn event
        if (Config.isDisabled(id)) {
            // The config is read on every join, so list changes apply to the next entity without a
            // restart.
            event.setCanceled(true); // Entity will not spawn
        }
    }

    /**
     * Event handler for player death.
     * Gathers info about what killed the player and sends this info to the client.
     * Handles direct attackers, projectiles and area effect clouds.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event)
    {
        // Only run for players on the server
        if (!(event.getEntity() instanceof ServerPlayer player))
            return;

        // Get the damage source that killed the player
        DamageSource source = event.getSource();

        // Analyze the damage source for all types of kill chains
        DamageTraceResult trace = analyzeDamageSource(source);

        // If we found absolutely no entity, do a "nearby entity" scan (GUESSED)
        if (!trace.hasEntity) {
            // Radius (blocks) to scan for a likely killer
            double SCAN_RADIUS = 20.0;
            // The search box is built around the player's position, using SCAN_RADIUS for all
            // three values.
            AABB area = AABB.m_165882_(player.m_20182_(), SCAN_RADIUS, SCAN_RADIUS, SCAN_RADIUS);

            // Find any living entity nearby other than the player
            List<LivingEntity> nearbyHostiles = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    e -> e != player && e.m_6084_()
            );
            // Candidates are any living entity except the player, not only hostile ones, so a
            // nearby animal can be reported as the killer.
            if (!nearbyHostiles.isEmpty()) {
                // Get the closest one
                LivingEntity closest = nearbyHostiles.stream().min(
                        Comparator.comparingDouble(e -> e.m_20280_(player))
                ).orElse(null);

                // min on a non-empty list always yields a value, so this branch runs whenever the
                // list is non-empty.
                if (closest != null) {
                    // Mark as likely source
                    trace.killerType = closest.m_6095_();
                    trace.entityId = ForgeRegistries.ENTITY_TYPES.getKey(trace.killerType);
                    trace.killerName = closest.m_7755_().getString();
                    // Falls back to "unknown" when the nearest entity's type is not registered.
                    trace.modId = trace.entityId != null ? trace.entityId.m_135827_() : "unknown";
                    trace.hasEntity = true;
                    // Marks the killer as inferred from distance rather than taken from the damage
                    // source.
                    trace.isGuess = true;
                }
            }
        }

        // Build and send the death packet with all the collected data
        DeathDataPacket packet = new DeathDataPacket(
                player.m_20182_(),
                player.m_9236_().m_46472_().m_135782_(),
                source.m_6157_(player).getString(),
                trace.killerName,
                trace.modId,
                trace.entityId,
                trace.hasEntity,
                trace.isGuess,
                trace.damageTypeId
        );

        // Send packet to player
        MobDisabler.NETWORK.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Used for collecting complex damage trace data
     */
    private static class DamageTraceResult
    {
        /**
         * When hasEntity is true, killerType is set; entityId can still be null for an
         * unregistered type.
         */
        EntityType<?> killerType;
        String modId;
        ResourceLocation entityId;
        String killerName;
        boolean hasEntity;
        boolean isGuess; // True if we're just guessing who killed the player
        ResourceLocation damageTypeId;
    }

    /**
     * Analyzes the damage source and returns all detected entity/mod info.
     *
     * - Tries the causing entity first, then the direct entity.
     * - Falls back to the damage source's message id when no entity is found.
     */
    private static DamageTraceResult analyzeDamageSource(DamageSource source)
    {
        DamageTraceResult result = new DamageTraceResult();
        result.isGuess = false; // Not a guess by default
        result.damageTypeId = null; // Not filled on any path

        // 1. Try to use true entity source (could be projectile, cloud, or actual entity)
        Entity trueSource = source.m_7639_();
        if (trueSource != null) {
            result = extractEntityInfo(trueSource);
            // The causing entity wins over the direct one, so a projectile's owner is reported
            // ahead of the projectile.
            if (result.hasEntity) return result;
        }

        // 2. Try direct attacker
        Entity direct = source.m_7640_();
        if (direct != null) {
            // Replaces the earlier result, discarding anything set from the causing entity.
            result = extractEntityInfo(direct);
            if (result.hasEntity) return result;
        }

        // 3. If we reach here, it's likely an environment effect or an entity-less damage source
        ResourceLocation damageTypeId = ResourceLocation.m_135820_(source.m_19385_());
        if (damageTypeId != null) {
            result.modId = damageTypeId.m_135827_();
            // For example, a parsed id with path "fall" gives "Unknown (fall)". This overwrites
            // any name taken from an ownerless cloud.
            result.killerName = "Unknown (" + damageTypeId.m_135815_() + ")";
            result.hasEntity = false;
        }
        // damageTypeId is still null here, and killerName, modId and entityId may be null too.
        return result;
    }

    /**
     * Tries to extract the entity responsible for a kill,
     * looking through projectiles and area effect clouds to their owner.
     * If all else fails, fills in as much info as possible for fallback display.
     */
    private static DamageTraceResult extractEntityInfo(Entity entity)
    {
        DamageTraceResult result = new DamageTraceResult();
        result.isGuess = false;

        // Projectile?
        if (entity instanceof Projectile projectile) {
            // Projectile: use its owner
            Entity owner = projectile.m_19749_();
            // An ownerless projectile is still counted as an entity, credited to the projectile
            // itself.
            if (owner != null) {
                result.killerType = owner.m_6095_();
                result.entityId = ForgeRegistries.ENTITY_TYPES.getKey(result.killerType);
                result.killerName = owner.m_7755_().getString();
                result.hasEntity = true;
            } else {
                // Fallback: Use projectile type
                result.killerType = entity.m_6095_();
                result.entityId = ForgeRegistries.ENTITY_TYPES.getKey(result.killerType);
                result.killerName = entity.m_7755_().getString();
                result.hasEntity = true;
            }
        } else if (entity instanceof AreaEffectCloud cloud) {
            // Cloud: use its owner
            Entity owner = cloud.m_19749_();
            // An ownerless cloud is not counted (hasEntity false), so the caller goes on to the
            // next source and keeps the cloud's name only as fallback text.
            if (owner != null) {
                result.killerType = owner.m_6095_();
                result.entityId = ForgeRegistries.ENTITY_TYPES.getKey(result.killerType);
                result.killerName = owner.m_7755_().getString();
                result.hasEntity = true;
            } else {
                // Fallback: Name by cloud type id
                result.modId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135827_();
                result.killerName = entity.m_7755_().getString();
                result.hasEntity = false;
            }
        } else {
            // Direct mob or object
            result.killerType = entity.m_6095_();
            result.entityId = ForgeRegistries.ENTITY_TYPES.getKey(result.killerType);
            result.killerName = entity.m_7755_().getString();
            result.hasEntity = true;
        }

        // Always try to fill modId if possible
        if (result.entityId != null)
            result.modId = result.entityId.m_135827_();

        return result;
    }

    /**
     * Registers all commands for the mod: /mobdisabler menu, /mobdisabler blacklist...
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event)
    {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Suggestion provider for all entity types
        SuggestionProvider<CommandSourceStack> ALL_ENTITIES_SUGGESTIONS = (context, builder) ->
                SharedSuggestionProvider.m_82957_(ForgeRegistries.ENTITY_TYPES.getKeys().stream(), builder);

        // Suggestion provider for only currently disabled entity types
        SuggestionProvider<CommandSourceStack> DISABLED_ENTITIES_SUGGESTIONS = (context, builder) -> {
            // Read disabled entity IDs from the ForgeConfigSpec
            List<String> disabled = Config.DISABLED_ENTITIES.get().stream()
                    .map(ResourceLocation::m_135820_)
                    .filter(Objects::nonNull)
                    .map(ResourceLocation::toString)
                    .collect(Collectors.toList());
            // Offers only entries that parse as ids, so malformed config strings are never
            // suggested.
            return SharedSuggestionProvider.m_82970_(disabled, builder);
        };

        // --- /mobdisabler menu: Opens the info GUI on the client ---
        dispatcher.register(Commands.m_82127_("mobdisabler")
                .then(Commands.m_82127_("menu")
                        .executes(ctx -> {
                            // Opens the menu only for the player who ran the command; no
                            // permission check applies here.
                            ServerPlayer player = ctx.getSource().m_81375_();
                            MobDisabler.NETWORK.send(PacketDistributor.PLAYER.with(() -> player), new OpenInfoScreenPacket());
                            return 1;
                        })
                )
                // --- /mobdisabler blacklist <add|remove|list> ---
                .then(Commands.m_82127_("blacklist")
                        // Add to blacklist: /mobdisabler blacklist add <entityid>
                        .then(Commands.m_82127_("add")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("type", ResourceLocationArgument.m_106984_())
                                        .suggests(ALL_ENTITIES_SUGGESTIONS)
                                        .executes(ctx -> {
                                            ResourceLocation id = ResourceLocationArgument.m_107011_(ctx, "type");
                                            // The id must name a registered entity type before it
                                            // is added.
                                            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);

                                            if (type == null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Invalid entity type: " + id));
                                                return 0;
                                            }
                                            // Returns 0 so an already-listed id counts as a failed
                                            // command.
                                            if (Config.isDisabled(id)) {
                                                ctx.getSource().m_288197_(() -> Component.m_237113_("Entity already disabled"), true);
                                                return 0;
                                            } else {
                                                // The type is listed before existing entities are
                                                // removed, so anything joining afterwards is already
                                                // refused by onEntityJoin.
                                                Config.addDisabledEntity(id);
                                                MinecraftServer server = ctx.getSource().m_81377_();
                                                removeAllEntitiesOfTypeFromAllLevels(server, type);
                                                ctx.getSource().m_288197_(() -> Component.m_237113_("Disabled and removed all " + id), true);
                                                return 1;
                                            }
                                        })
                                )
                        )
                        // Remove from blacklist: /mobdisabler blacklist remove <entityid>
                        .then(Commands.m_82127_("remove")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("type", ResourceLocationArgument.m_106984_())
                                        .suggests(DISABLED_ENTITIES_SUGGESTIONS)
                                        .executes(ctx -> {
                                            ResourceLocation id = ResourceLocationArgument.m_107011_(ctx, "type");
                                            // The type must still be registered. A listed entry
                                            // whose type is no longer registered is rejected here
                                            // and stays in the config.
                                            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);

                                            if (type == null) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Invalid entity type: " + id));
                                                return 0;
                                            }
                                            if (!Config.isDisabled(id)) {
                                                ctx.getSource().m_288197_(() -> Component.m_237113_("Entity not disabled"), true);
                                                return 0;
                                            } else {
                                                // Only future joins are allowed again; entities
                                                // removed earlier by "add" do not come back.
                                                Config.removeDisabledEntity(id);
                                                ctx.getSource().m_288197_(() -> Component.m_237113_("Removed " + id + " from disabled list"), true);
                                                return 1;
                                            }
                                        })
                                )
                        )
                        // List disabled: /mobdisabler blacklist list
                        .then(Commands.m_82127_("list")
                                .executes(ctx -> {
                                    // Prints the raw config strings, including any that are not
                                    // valid ids. No permission check applies.
                                    List<? extends String> disabled = Config.DISABLED_ENTITIES.get();
                                    if (disabled.isEmpty()) {
                                        ctx.getSource().m_288197_(() -> Component.m_237113_("No entities are currently disabled."), false);
                                    } else {
                                        ctx.getSource().m_288197_(() -> Component.m_237113_("Disabled entities:"), false);
                                        for (String entry : disabled) {
                                            ctx.getSource().m_288197_(() -> Component.m_237113_(" - " + entry), false);
                                        }
                                    }
                                    return 1;
                                })
                        )
                )
        );
    }

    /**
     * Removes every instance of this entity type from the given level.
     */
    public static void removeAllEntitiesOfType(ServerLevel level, EntityType<?> type) {
        // Matches are collected first and removed in a second loop, so the level's entity
        // collection is not changed while it is being iterated.
        List<Entity> toRemove = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            // Types are compared by identity against the registered instance.
            if (e.m_6095_() == type) toRemove.add(e);
        }
        for (Entity e : toRemove) {
            e.m_146870_();
        }
    }
    public static void removeAllEntitiesOfTypeFromAllLevels(MinecraftServer server, EntityType<?> type) {
        // Covers every level returned by m_129785_, not only the one the command was run in.
        for (ServerLevel level : server.m_129785_()) {
            removeAllEntitiesOfType(level, type);
        }
    }
}
