/*
 * Keeps a Forge config spec with one list of entity registry-name strings, plus helpers that read
 * it and change it. Both changing helpers copy the current list, edit the copy, store it with set
 * and then save the spec, so nothing is stored or saved when the list would not change. isDisabled
 * checks by exact string match.
 */
package net.briletix.mobdisabler.config;

import java.util.ArrayList;
import java.util.List;

import net.briletix.mobdisabler.MobDisabler;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MobDisabler.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The default is an empty list, and the validator accepts any String element, so names are not
     * checked against the entity registry here.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISABLED_ENTITIES =
            BUILDER
                    .comment("Entities that are prevented from spawning (registry names, e.g., 'minecraft:zombie')")
                    .defineList("disabledEntities", ArrayList::new, o -> o instanceof String);

    /**
     * Static fields initialise in text order, so the list is defined on the builder before the
     * spec is built.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Adds an entity type to the disabled list (if not already present).
     */
    public static void addDisabledEntity(ResourceLocation entityId) {
        // Edits a copy, so the stored value changes only through set.
        List<String> list = new ArrayList<>(DISABLED_ENTITIES.get());
        String idStr = entityId.toString();
        if (!list.contains(idStr)) {
            list.add(idStr);
            DISABLED_ENTITIES.set(list);
            SPEC.save();
        }
    }

    /**
     * Removes an entity type from the disabled list (if present).
     */
    public static void removeDisabledEntity(ResourceLocation entityId) {
        List<String> list = new ArrayList<>(DISABLED_ENTITIES.get());
        String idStr = entityId.toString();
        // list.remove removes only the first equal entry and returns false when there is none, so
        // nothing is saved then.
        if (list.remove(idStr)) {
            DISABLED_ENTITIES.set(list);
            SPEC.save();
        }
    }

    /**
     * Returns true if the given entity type is currently disabled.
     */
    public static boolean isDisabled(ResourceLocation entityId) {
        // Compares the namespace:path string, for example "minecraft:zombie".
        return DISABLED_ENTITIES.get().contains(entityId.toString());
    }
}
