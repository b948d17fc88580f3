// Stand-in for Minecraft's EntityType: a kind of entity, its name and how to make one.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final String description;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, String description) {
        this.factory = factory;
        this.description = description;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    public Component m_20676_() {
        return Component.m_237113_(description);
    }
}
