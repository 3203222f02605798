// Stand-in for Minecraft's GuiGraphicsExtractor: keeps what it is given, so a frame can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" %d %d %08X%s", text, x, y, color, shadow ? " shadow" : ""));
    }
}
