/*
 * Client entry point that wires the counter together: it loads saved state, registers the key
 * bindings and their tick handler, adds the HUD element, and flushes pending writes when the
 * client stops.
 */
package com.zentatix;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class ZentaTixClient implements ClientModInitializer {
    public static final String MOD_ID = "zentatix";
    /**
     * Created when the class initialises, so it exists before the mappings here and in
     * KeyInputHandler refer to it.
     */
    public static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(
        Identifier.fromNamespaceAndPath(MOD_ID, "tasbeeh_counter")
    );

    private static KeyMapping incrementKey;
    private static KeyMapping resetKey;

    @Override
    public void onInitializeClient() {
        TasbeehConfig.load();
        // Must run before KeyInputHandler.register, which receives these fields and would
        // otherwise get null.
        registerKeyMappings();
        KeyInputHandler.register(incrementKey, resetKey);
        TasbeehHud.register();
        // Flushes state on shutdown and waits until it is written.
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> TasbeehConfig.saveAndShutdown());
    }

    private static void registerKeyMappings() {
        incrementKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.zentatix.increment",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            KEY_CATEGORY
        ));

        resetKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.zentatix.reset",
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            KEY_CATEGORY
        ));
    }
}
