/*
 * Lets the player drag the counter label to a new HUD spot over a dimmed backdrop. The label's
 * box, with five pixels of padding around the text and reaching fifteen pixels below its top, is
 * both drawn and used as the hit area, so clicks line up with what is shown. Each drag step writes
 * the new position into TasbeehConfig and clamps it to the screen; only closing the screen saves
 * it to disk.
 */
package com.zentatix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class TasbeehPositionScreen extends Screen {
    /**
     * True between a left press inside the box and the matching release; drags without it fall
     * through to the base screen.
     */
    private boolean dragging;
    private int dragOffsetX;
    private int dragOffsetY;

    public TasbeehPositionScreen() {
        super(Component.literal("Tasbeeh Counter Position"));
    }

    @Override
    protected void init() {
        super.init();
        // Order matters: an unset position is first turned into a centred one and then clamped,
        // since clamping -1 would just pin the label to x = 0.
        initializePosition();
        clampPosition();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.fill(0, 0, width, height, 0x66000000);

        Minecraft client = Minecraft.getInstance();
        String text = TasbeehHud.PREFIX + TasbeehConfig.getCount();
        int textWidth = client.font.width(text);

        int x = TasbeehConfig.getHudX();
        int y = TasbeehConfig.getHudY();

        graphics.fill(x - 5, y - 5, x + textWidth + 5, y + 15, 0xAA000000);
        graphics.text(client.font, text, x, y, 0xFFFFFFFF, true);

        String instructions = "Drag the counter \u2022 ESC to save";
        int instrWidth = client.font.width(instructions);
        graphics.text(client.font, instructions, (width - instrWidth) / 2, height - 30, 0xFFFFFFFF, true);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button can start a drag.
        if (event.input() != GLFW.GLFW_MOUSE_BUTTON_LEFT) return super.mouseClicked(event, doubleClick);

        Minecraft client = Minecraft.getInstance();
        String text = TasbeehHud.PREFIX + TasbeehConfig.getCount();
        int textWidth = client.font.width(text);
        int x = TasbeehConfig.getHudX();
        int y = TasbeehConfig.getHudY();

        double mouseX = event.x();
        double mouseY = event.y();

        if (mouseX >= x - 5 && mouseX <= x + textWidth + 5 && mouseY >= y - 5 && mouseY <= y + 15) {
            dragging = true;
            // The offset keeps the grab point under the cursor: with the label at (100, 10) and a
            // click at (110, 14), dragging to (200, 50) puts the label at (190, 46).
            dragOffsetX = (int) mouseX - x;
            dragOffsetY = (int) mouseY - y;
            return true;
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        if (dragging && event.input() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int newX = (int) event.x() - dragOffsetX;
            int newY = (int) event.y() - dragOffsetY;
            TasbeehConfig.setHudPosition(newX, newY);
            // Clamping reads back the position just set, so the label cannot be dragged off
            // screen.
            clampPosition();
            return true;
        }
        return super.mouseDragged(event, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.input() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            dragging = false;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void onClose() {
        // Positions set by dragging exist only in memory until this save.
        TasbeehConfig.save();
        super.onClose();
    }

    private void initializePosition() {
        if (TasbeehConfig.getHudX() >= 0) return;

        Minecraft client = Minecraft.getInstance();
        String text = TasbeehHud.PREFIX + TasbeehConfig.getCount();
        int textWidth = client.font.width(text);
        // Math.max stops a label wider than the screen from getting a negative x, which would read
        // as unset.
        int centerX = (width - textWidth) / 2;
        TasbeehConfig.setHudPosition(Math.max(0, centerX), 10);
    }

    private void clampPosition() {
        Minecraft client = Minecraft.getInstance();
        String text = TasbeehHud.PREFIX + TasbeehConfig.getCount();
        int textWidth = client.font.width(text);

        int minX = 0;
        // The limits keep the whole text on screen: a width of 320 and a text width of 60 allow x
        // from 0 to 260, and Math.max keeps the range valid when the screen is narrower than the
        // text.
        int maxX = Math.max(0, width - textWidth);
        int minY = 0;
        int maxY = Math.max(0, height - 15);

        int clampedX = Math.max(minX, Math.min(TasbeehConfig.getHudX(), maxX));
        int clampedY = Math.max(minY, Math.min(TasbeehConfig.getHudY(), maxY));

        TasbeehConfig.setHudPosition(clampedX, clampedY);
    }
}
