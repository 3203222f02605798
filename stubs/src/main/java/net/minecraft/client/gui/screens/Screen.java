// Stand-in for Minecraft's Screen: sized and initialised by Minecraft.setScreen, closed back to no screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
        // A plain screen has no widgets to lay out.
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A plain screen has no widgets to draw.
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }
}
