// Stand-in for Minecraft's DamageSource: what dealt the damage, and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public String m_19385_() {
        return msgId;
    }

    /**
     * Builds plain English text, while Minecraft returns a translatable death message.
     */
    public Component m_6157_(LivingEntity victim) {
        Entity killer = causingEntity != null ? causingEntity : directEntity;
        String name = victim.m_7755_().getString();
        return Component.m_237113_(killer == null ? name + " died from " + msgId
                : name + " was killed by " + killer.m_7755_().getString());
    }
}
