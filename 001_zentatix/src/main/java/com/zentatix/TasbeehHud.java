/*
 * Shows the tasbeeh count from TasbeehConfig on the in-game HUD. register adds render as the last
 * HUD element under HUD_ID, and from then on render runs each frame. It draws nothing when no
 * world is loaded or the GUI is hidden.
 */
package com.zentatix;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class TasbeehHud {
    public static final Identifier HUD_ID =
        Identifier.fromNamespaceAndPath(ZentaTixClient.MOD_ID, "tasbeeh_counter");

    public static final String PREFIX = "Tasbeeh: ";

    private TasbeehHud() {
    }

    public static void register() {
        HudElementRegistry.addLast(HUD_ID, TasbeehHud::render);
    }

    /**
     * Draws the count centred across the screen at y 10, white with shadow.
     */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;

        // Respect F1 (hide GUI)
        if (client.options.hideGui) return;

        String text = PREFIX + TasbeehConfig.getCount();
        // Takes half the spare width: a 427-wide screen and the 60 px of "Tasbeeh: 0" give (427 -
        // 60) / 2 = 183.
        int x = (client.getWindow().getGuiScaledWidth() - client.font.width(text)) / 2;
        graphics.text(client.font, text, x, 10, 0xFFFFFFFF, true);
    }
}
