// Stand-in for Minecraft's Entity: a thing of some type at a place in a level.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /**
     * Unlike Minecraft's Entity.moveTo, this also takes the level and moves the entity into it.
     */
    public void moveTo(Level level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.position = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Component m_7755_() {
        return type.m_20676_();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20280_(Entity other) {
        double dx = position.f_82479_ - other.position.f_82479_;
        double dy = position.f_82480_ - other.position.f_82480_;
        double dz = position.f_82481_ - other.position.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_146870_() {
        removed = true;
        // Leaves the level's list at once, while Minecraft only marks the entity and lets the
        // level drop it later.
        level.entities.remove(this);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public Level m_9236_() {
        return level;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }
}
