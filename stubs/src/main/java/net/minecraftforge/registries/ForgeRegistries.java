// Stand-in for Forge's ForgeRegistries: the entity types by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    public static class ForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

        public void register(ResourceLocation id, V value) {
            values.put(id, value);
        }

        public ResourceLocation getKey(V value) {
            return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }

        public V getValue(ResourceLocation id) {
            return values.get(id);
        }

        public Set<ResourceLocation> getKeys() {
            return values.keySet();
        }
    }
}
