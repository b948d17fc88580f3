/*
 * Sets up the mod when it is constructed. It registers the common config file and builds one
 * network channel. It registers four message types on that channel, each with its encode, decode
 * and handle methods, and then hooks CommonForgeEvents into the Forge event bus.
 */
package net.briletix.mobdisabler;

import com.mojang.logging.LogUtils;

import net.briletix.mobdisabler.config.Config;
import net.briletix.mobdisabler.events.CommonForgeEvents;
import net.briletix.mobdisabler.network.DeathDataPacket;
import net.briletix.mobdisabler.network.DisableEntityPacket;
import net.briletix.mobdisabler.network.OpenInfoScreenPacket;
import net.briletix.mobdisabler.network.TeleportPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

@Mod(MobDisabler.MOD_ID)
public class MobDisabler {
    public static final String MOD_ID = "mobdisabler";
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Channel mobdisabler:main reports version "1", and both acceptance tests compare the other
     * side's version to "1" exactly, so a peer with any other protocol string is refused.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    private static final Logger LOGGER = LogUtils.getLogger();

    public MobDisabler() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "mobdisabler-common.toml");

        // Message ids are handed out 0 to 3 in call order. Both sides must register in the same
        // order, because reordering or inserting a message shifts the ids and the peer would
        // decode packets as the wrong type.
        int id = 0;
        NETWORK.registerMessage(id++, DisableEntityPacket.class,
                DisableEntityPacket::encode, DisableEntityPacket::decode, DisableEntityPacket::handle);
        NETWORK.registerMessage(id++, TeleportPacket.class,
                TeleportPacket::encode, TeleportPacket::decode, TeleportPacket::handle);
        NETWORK.registerMessage(id++, OpenInfoScreenPacket.class,
                OpenInfoScreenPacket::encode, OpenInfoScreenPacket::decode, OpenInfoScreenPacket::handle);
        NETWORK.registerMessage(id++, DeathDataPacket.class,
                DeathDataPacket::encode, DeathDataPacket::decode, DeathDataPacket::handle);

        // Registering the class rather than an instance subscribes only its static handlers.
        MinecraftForge.EVENT_BUS.register(CommonForgeEvents.class);
    }
}
