// Stand-in for Minecraft's ServerPlayer: the player on the server side.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    public final MinecraftServer f_8924_;
    // An operator's level, as for a world's owner with cheats on; the launcher's deop sets 0
    public int permissionLevel = 4;

    public ServerPlayer(EntityType<?> type, ServerLevel level, MinecraftServer server) {
        super(type, level);
        this.f_8924_ = server;
    }

    // Sent to this player's client, which shows it in chat
    public void m_213846_(Component message) {
        // Always lands on the local client player, whichever player this is.
        Minecraft.m_91087_().f_91074_.m_213846_(message);
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        moveTo(level, x, y, z, yRot, xRot);
    }
}
