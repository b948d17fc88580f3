// Stand-in for Minecraft's Screen: keeps what it adds and draws it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public class Screen implements Renderable {
    public final Component title;
    public final List<Button> buttons = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    protected Font f_96547_;
    public int f_96543_;

    protected Screen(Component title) {
        this.title = title;
    }

    // Called by Minecraft when the screen opens
    public void init(int width) {
        // Takes only a width and sets no height, while Minecraft's Screen.init takes the client,
        // width and height.
        f_96547_ = Minecraft.m_91087_().f_91062_;
        f_96543_ = width;
        renderables.clear();
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Renderable> T m_169394_(T renderable) {
        renderables.add(renderable);
        return renderable;
    }

    protected <T extends Button> T m_142416_(T widget) {
        buttons.add(widget);
        return m_169394_(widget);
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables)
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
