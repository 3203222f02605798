package com.zentatix;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;

public final class KeyInputHandler {
    private KeyInputHandler() {}

    public static void register(KeyMapping incrementKey, KeyMapping resetKey) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> handleInput(client, incrementKey, resetKey));
    }

    private static void handleInput(net.minecraft.client.Minecraft client, KeyMapping incrementKey, KeyMapping resetKey) {
        // Each loop drains every click queued since the last tick. Clicks made while input is
        // blocked are still consumed and dropped, not replayed once the screen closes.
        while (incrementKey.consumeClick()) {
            if (!canProcessInput(client)) continue;
            TasbeehConfig.increment();
            if (TasbeehConfig.isSoundEnabled() && client.player != null) {
                client.player.playSound(net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK.value(), 0.15F, 1.0F);
            }
        }

        while (resetKey.consumeClick()) {
            if (!canProcessInput(client)) continue;
            TasbeehConfig.reset();
        }
    }

    private static boolean canProcessInput(net.minecraft.client.Minecraft client) {
        if (client.player == null || client.level == null) return false;
        // Other screens still count presses. Chat and the creative inventory are excluded because
        // they take typed text.
        if (client.screen == null) return true;
        return !(client.screen instanceof net.minecraft.client.gui.screens.ChatScreen)
            && !(client.screen instanceof net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen);
    }
}
