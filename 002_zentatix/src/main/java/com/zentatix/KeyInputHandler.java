/*
 * Turns key presses into counter actions once per client tick: the position key opens the drag
 * screen, the increment key raises the count with an optional click sound, and the reset key sets
 * it to zero. register must run once, after the increment and reset mappings exist, because the
 * tick listener it adds reads all three mappings on every tick.
 */
package com.zentatix;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.sounds.SoundEvents;

import org.lwjgl.glfw.GLFW;

public final class KeyInputHandler {
    /**
     * Assigned in register before the tick listener is added, so handleInput never sees it unset.
     */
    private static KeyMapping positionKey;

    private KeyInputHandler() {
    }

    public static void register(KeyMapping incrementKey, KeyMapping resetKey) {
        positionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.zentatix.position",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F9,
            ZentaTixClient.KEY_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> handleInput(client, incrementKey, resetKey));
    }

    private static void handleInput(Minecraft client, KeyMapping incrementKey, KeyMapping resetKey) {
        // Each loop drains every press queued since the last tick; a press that a guard skips is
        // discarded, not kept for a later tick.
        while (positionKey.consumeClick()) {
            if (client.player != null && client.screen == null) {
                client.setScreen(new TasbeehPositionScreen());
            }
        }

        while (incrementKey.consumeClick()) {
            if (!canProcessInput(client)) continue;

            TasbeehConfig.increment();

            if (TasbeehConfig.isSoundEnabled() && client.player != null) {
                client.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.15f, 1.0f);
            }
        }

        while (resetKey.consumeClick()) {
            if (!canProcessInput(client)) continue;
            TasbeehConfig.reset();
        }
    }

    /**
     * Input counts only once a player and level exist; with a screen open it is still accepted,
     * except in chat, the creative inventory or the position screen.
     */
    private static boolean canProcessInput(Minecraft client) {
        if (client.player == null || client.level == null) {
            return false;
        }
        if (client.screen == null) {
            return true;
        }
        return !(client.screen instanceof ChatScreen)
            && !(client.screen instanceof CreativeModeInventoryScreen)
            && !(client.screen instanceof TasbeehPositionScreen);
    }
}
