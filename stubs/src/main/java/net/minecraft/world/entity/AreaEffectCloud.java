// Stand-in for Minecraft's AreaEffectCloud: a lingering cloud, maybe with an owner.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    public Entity owner;

    public AreaEffectCloud(EntityType<?> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() {
        return owner;
    }
}
