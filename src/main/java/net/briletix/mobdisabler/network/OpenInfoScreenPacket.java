/*
 * Tells the client to show its last recorded death. The packet carries no payload. On receipt it
 * reads the death data stored in ClientForgeEvents and either opens a CustomDeathScreen with it or
 * posts a chat message when nothing is stored.
 */
package net.briletix.mobdisabler.network;

import java.util.function.Supplier;

import net.briletix.mobdisabler.client.ClientDeathData;
import net.briletix.mobdisabler.client.screen.CustomDeathScreen;
import net.briletix.mobdisabler.events.ClientForgeEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class OpenInfoScreenPacket {
    public OpenInfoScreenPacket() {}

    public void encode(FriendlyByteBuf buf) {
        // Nothing to encode
    }

    /**
     * With an empty payload, decode reads no bytes and every decoded packet is identical.
     */
    public static OpenInfoScreenPacket decode(FriendlyByteBuf buf) {
        return new OpenInfoScreenPacket();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The work is queued because it reads client state and may open a screen.
        ctx.get().enqueueWork(() -> {
            System.out.println("[MobDisabler] OpenInfoScreenPacket handled on client.");
            ClientDeathData data = ClientForgeEvents.getLastDeathData();
            // A null result takes the chat branch instead of opening the screen with no data to
            // show.
            if (data == null) {
                System.out.println("[MobDisabler] No death data, sending chat message.");
                Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_("No recent death recorded. Go die first!"));
            } else {
                System.out.println("[MobDisabler] Opening screen with data.");
                Minecraft.m_91087_().m_91152_(new CustomDeathScreen(
                        data
                ));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
