// Stand-in for Minecraft 1.20.1's GuiGraphics: records each draw call as a line of text instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class GuiGraphics {
    /**
     * Each draw call only appends a text line here, while the game's GuiGraphics renders and keeps
     * no such list.
     */
    public final List<String> calls = new ArrayList<>();

    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
        float[] c = RenderSystem.shaderColor;
        calls.add(String.format(Locale.ROOT, "blit %s at %d,%d size %dx%d colour %.2f %.2f %.2f alpha %.2f",
                sprite.name(), x, y, width, height, c[0], c[1], c[2], c[3]));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format(Locale.ROOT, "fill %d,%d to %d,%d colour #%08X", x1, y1, x2, y2, color));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        calls.add(String.format(Locale.ROOT, "scissor on %d,%d to %d,%d", x1, y1, x2, y2));
    }

    public void m_280618_() { calls.add("scissor off"); }
}
