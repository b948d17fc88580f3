// Stand-in for Minecraft's launcher: one client and integrated server, the mod loaded as Forge does, played by typed lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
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
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    static {
        // Only these seven entity types are registered. Any other id makes create throw, unlike
        // the full vanilla registry.
        type("player", new EntityType<>(LivingEntity::new, "Player"));
        type("zombie", new EntityType<>(LivingEntity::new, "Zombie"));
        type("skeleton", new EntityType<>(LivingEntity::new, "Skeleton"));
        type("creeper", new EntityType<>(LivingEntity::new, "Creeper"));
        type("pig", new EntityType<>(LivingEntity::new, "Pig"));
        type("arrow", new EntityType<>(Projectile::new, "Arrow"));
        type("area_effect_cloud", new EntityType<>(AreaEffectCloud::new, "Area Effect Cloud"));
    }

    private static MinecraftServer server;
    private static ServerPlayer player;

    private static void type(String path, EntityType<?> type) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", path), type);
    }

    private static ResourceKey<Level> dimension(String id) {
        return ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.m_135820_(id));
    }

    /**
     * Minecraft's own main parses many launcher options and opens a game window. This one reads
     * only --gameDir and a bare mod class name, then runs lines from standard input until the
     * input ends.
     */
    public static void main(String[] args) throws Exception {
        String modClass = null;
        Path gameDir = Path.of("run");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir"))
                gameDir = Path.of(args[++i]);
            else
                modClass = args[i];
        }

        // A fresh game: new levels and player, no handlers of an earlier one
        MinecraftForge.EVENT_BUS.listeners.clear();
        ModLoadingContext.configDir = gameDir.resolve("config");
        server = new MinecraftServer();
        for (String id : List.of("overworld", "the_nether", "the_end"))
            server.levels.put(dimension(id), new ServerLevel(dimension(id)));
        ServerLevel overworld = server.m_129880_(dimension("overworld"));
        player = new ServerPlayer(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_("player")), overworld, server);
        player.m_8999_(overworld, 0, 64, 0, 0, 0);
        server.player = player;
        new Minecraft(server);
        ModList.get().displayNames.clear();
        ModList.get().displayNames.put("minecraft", "Minecraft");

        // Forge: the mod's classes in a loader of their own, its display name from mods.toml, then its constructor
        Class<?> mod = modLoader(modClass).loadClass(modClass);
        URL modsToml = mod.getClassLoader().getResource("META-INF/mods.toml");
        Config info = new TomlParser().parse(modsToml.openStream()).<List<Config>>get("mods").get(0);
        ModList.get().displayNames.put(mod.getAnnotation(Mod.class).value(), info.get("displayName"));
        mod.getConstructor().newInstance();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        System.out.println("Game started in " + gameDir + " with " + info.get("displayName"));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                play(line, dispatcher);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
    }

    /**
     * Forge finds mods by scanning jars and loads them through its own loaders. Here, only classes
     * in the mod's package are defined again from the host's class files, and all other classes
     * come from the host.
     */
    private static ClassLoader modLoader(String modClass) {
        String modPackage = modClass.substring(0, modClass.lastIndexOf('.') + 1);
        ClassLoader host = Main.class.getClassLoader();
        return new ClassLoader(host) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith(modPackage))
                    return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null)
                        return loaded;
                    try (InputStream in = host.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null)
                            throw new ClassNotFoundException(name);
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
    }

    private static Entity create(String id, Level level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(id));
        if (type == null)
            throw new IllegalArgumentException("Unknown entity type: " + id);
        Entity entity = type.create(level);
        entity.moveTo(level, player.m_20182_().f_82479_, player.m_20182_().f_82480_, player.m_20182_().f_82481_, 0, 0);
        return entity;
    }

    private static void play(String line, CommandDispatcher<CommandSourceStack> dispatcher) {
        String[] w = line.trim().split(" +");
        Level level = player.m_9236_();
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new CommandSourceStack(player));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        } else if (line.startsWith("suggest /")) {
            System.out.println("Suggestions: " + String.join(" ", dispatcher.suggest(line.substring(9), new CommandSourceStack(player))));
        } else if (w[0].equals("spawn")) {
            Entity entity = create(w[1], level);
            entity.moveTo(level, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
            String name = entity.m_7755_().getString();
            System.out.println(level.addFreshEntity(entity) ? name + " joined " + level.m_46472_().m_135782_() : name + " spawn cancelled");
        } else if (w[0].equals("die")) {
            Entity direct = w.length > 2 ? create(w[2], level) : null;
            Entity causing = w.length > 3 ? create(w[3], level) : null;
            if (direct instanceof Projectile projectile)
                projectile.owner = causing;
            else if (direct instanceof AreaEffectCloud cloud)
                cloud.owner = causing;
            else
                causing = direct;
            DamageSource source = new DamageSource(w[1], direct, causing);
            System.out.println(source.m_6157_(player).getString());
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, source));
            // Here the player returns at once to 0 64 0 in the overworld. In Minecraft, a dead
            // player stays dead until respawn is requested.
            player.m_8999_(server.m_129880_(dimension("overworld")), 0, 64, 0, 0, 0);
            System.out.println("Respawned at 0 64 0 in minecraft:overworld");
        } else if (w[0].equals("goto")) {
            ServerLevel target = w.length > 4 ? server.m_129880_(dimension(w[4])) : (ServerLevel) level;
            if (target == null)
                throw new IllegalArgumentException("Unknown dimension: " + w[4]);
            player.m_8999_(target, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), 0, 0);
            status();
        } else if (w[0].equals("op") || w[0].equals("deop")) {
            player.permissionLevel = w[0].equals("op") ? 4 : 0;
            System.out.println("Player is " + (w[0].equals("op") ? "an operator" : "no operator"));
        } else if (w[0].equals("status")) {
            status();
        } else if (w[0].equals("click")) {
            Minecraft minecraft = Minecraft.m_91087_();
            Screen screen = minecraft.screen;
            String label = line.trim().substring(6);
            Button button = screen == null ? null : screen.buttons.stream()
                    .filter(b -> b.message.getString().equals(label)).findFirst().orElse(null);
            if (button == null)
                throw new IllegalArgumentException("No button " + label + " on the screen");
            button.press();
            if (minecraft.screen == screen)
                minecraft.render();
        } else {
            System.out.println("Unknown action. Try /<command>, suggest /<command>, spawn, die, goto, op, deop, status, click");
        }
    }

    private static void status() {
        System.out.println("Player in " + player.m_9236_().m_46472_().m_135782_() + " at " + position(player));
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_())
                System.out.println("  " + level.m_46472_().m_135782_() + ": " + entity.m_7755_().getString() + " at " + position(entity));
        }
    }

    private static String position(Entity entity) {
        return entity.m_20182_().f_82479_ + " " + entity.m_20182_().f_82480_ + " " + entity.m_20182_().f_82481_;
    }
}
