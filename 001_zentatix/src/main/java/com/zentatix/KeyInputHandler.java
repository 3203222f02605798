/*
 * Turns presses of the two counter key mappings into counter changes, checked once at the end of
 * every client tick. Each registered tick drains the queued clicks of both keys and applies them
 * through TasbeehConfig, which also saves the value.
 */
package com.zentatix;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.sounds.SoundEvents;

public final class KeyInputHandler {
    private KeyInputHandler() {}

    public static void register(KeyMapping incrementKey, KeyMapping resetKey) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> handleInput(client, incrementKey, resetKey));
    }

    private static void handleInput(Minecraft client, KeyMapping incrementKey, KeyMapping resetKey) {
        // consumeClick returns true once per queued press, so several presses made within one tick
        // each count. A press made while input is blocked is still consumed and dropped, not kept
        // for later.
        while (incrementKey.consumeClick()) {
            if (!canProcessInput(client)) continue;
            TasbeehConfig.increment();
            if (TasbeehConfig.isSoundEnabled() && client.player != null) {
                client.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.15F, 1.0F);
            }
        }

        while (resetKey.consumeClick()) {
            if (!canProcessInput(client)) continue;
            TasbeehConfig.reset();
        }
    }

    /**
     * Input is blocked with no player or world loaded, and while chat or the creative inventory is
     * open, where the increment key could also be typed into a text field; any other screen allows
     * it.
     */
    private static boolean canProcessInput(Minecraft client) {
        if (client.player == null || client.level == null) return false;
        if (client.screen == null) return true;
        return !(client.screen instanceof ChatScreen)
            && !(client.screen instanceof CreativeModeInventoryScreen);
    }
}
