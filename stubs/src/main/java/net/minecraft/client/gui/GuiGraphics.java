// Stand-in for Minecraft's renderer: prints what is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Every position, size and UV argument is ignored; nothing is drawn, and only whether the
     * texture file is on the classpath gets printed.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        boolean found = GuiGraphics.class.getClassLoader().getResource(file) != null;
        System.out.println("  <image " + texture + (found ? "" : " (missing)") + ">");
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        System.out.println("  " + text.getString().replaceAll("§.", ""));
    }
}
