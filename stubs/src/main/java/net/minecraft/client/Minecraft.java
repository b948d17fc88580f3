// Stand-in for Minecraft's client: its player, font and open screen, printed instead of drawn.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static Minecraft instance;
    public final LocalPlayer f_91074_ = new LocalPlayer();
    public final Font f_91062_ = new Font();
    public final MinecraftServer server;
    public Screen screen;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen newScreen) {
        if (screen != null)
            System.out.println("Closed: " + screen.title.getString());
        screen = newScreen;
        if (newScreen != null) {
            // Only a width is passed here; Minecraft's Screen.init also receives the client and a
            // height.
            newScreen.init(427);
            render();
        }
    }

    // One frame of the open screen, as text
    public void render() {
        System.out.println("== " + screen.title.getString() + " ==");
        screen.m_88315_(new GuiGraphics(), 0, 0, 0);
    }
}
