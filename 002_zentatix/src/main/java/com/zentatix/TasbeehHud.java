/*
 * Draws the tasbeeh count as a shadowed white line on the in-game HUD, added after the other HUD
 * elements. The position is read from TasbeehConfig every frame, so moves made in the position
 * screen show at once.
 */
package com.zentatix;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class TasbeehHud {
    public static final Identifier HUD_ID =
        Identifier.fromNamespaceAndPath(ZentaTixClient.MOD_ID, "tasbeeh_counter");

    /**
     * Shared with the position screen so that its measured width matches what the HUD draws.
     */
    public static final String PREFIX = "Tasbeeh: ";

    private TasbeehHud() {
    }

    public static void register() {
        HudElementRegistry.addLast(HUD_ID, TasbeehHud::render);
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;

        // Respect F1 (hide GUI)
        if (client.options.hideGui) return;

        // Only hide when Tab is pressed AND we're at the top of the screen
        if (isTabPressed(client) && isAtTop()) return;

        String text = PREFIX + TasbeehConfig.getCount();

        int x = TasbeehConfig.getHudX();
        int y = TasbeehConfig.getHudY();

        // Initial centering if no position saved
        if (x < 0) {
            int textWidth = client.font.width(text);
            int screenWidth = client.getWindow().getGuiScaledWidth();
            x = (screenWidth - textWidth) / 2;
        }

        graphics.text(client.font, text, x, y, 0xFFFFFFFF, true);
    }

    private static boolean isAtTop() {
        return TasbeehConfig.getHudY() <= 20; // Within 20px of top
    }

    private static boolean isTabPressed(Minecraft client) {
        return GLFW.glfwGetKey(client.getWindow().handle(), GLFW.GLFW_KEY_TAB) == GLFW.GLFW_PRESS;
    }
}
