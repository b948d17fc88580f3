// Stand-in for Minecraft's CommandSourceStack: the player who runs a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        return player;
    }

    public void m_81352_(Component message) {
        player.m_213846_(message);
    }

    /**
     * informAdmins is ignored here, and the message reaches only this player. In Minecraft, true
     * also sends it to other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean informAdmins) {
        player.m_213846_(message.get());
    }

    public boolean m_6761_(int level) {
        return player.m_20310_(level);
    }

    public MinecraftServer m_81377_() {
        return player.f_8924_;
    }
}
