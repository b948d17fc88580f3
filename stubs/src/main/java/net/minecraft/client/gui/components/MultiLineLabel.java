// Stand-in for Minecraft's MultiLineLabel: text wrapped to a width.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MultiLineLabel {
    public static final MultiLineLabel f_94331_ = new MultiLineLabel(null, List.of());
    private final Font font;
    private final List<String> lines;

    private MultiLineLabel(Font font, List<String> lines) {
        this.font = font;
        this.lines = lines;
    }

    /**
     * Breaks only at single spaces and never inside a word, so a word wider than maxWidth stays
     * whole on its own line; Minecraft wraps with the font's line splitter instead.
     */
    public static MultiLineLabel m_94341_(Font font, Component text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && font.width(line + " " + word) > maxWidth) {
                lines.add(line);
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        lines.add(line);
        return new MultiLineLabel(font, lines);
    }

    public int m_5770_() {
        return lines.size();
    }

    public void m_6514_(GuiGraphics guiGraphics, int x, int y, int lineHeight, int color) {
        for (String line : lines) {
            guiGraphics.m_280653_(font, Component.m_237113_(line), x, y, color);
            y += lineHeight;
        }
    }
}
