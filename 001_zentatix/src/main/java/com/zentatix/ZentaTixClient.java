/*
 * Client entry point that wires the counter together. It loads the saved state, registers two key
 * mappings under one category, hooks the tick handler and the HUD, and flushes the config when the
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

	private static final KeyMapping.Category KEY_CATEGORY =
			KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "tasbeeh_counter"));

	private static KeyMapping incrementKey;
	private static KeyMapping resetKey;

	@Override
	public void onInitializeClient() {
		TasbeehConfig.load();
		// This must run before KeyInputHandler.register, because that handler captures the two
		// fields, which are null until this call assigns them.
		registerKeyMappings();
		KeyInputHandler.register(incrementKey, resetKey);
		TasbeehHud.register();
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> TasbeehConfig.saveAndShutdown());
	}

	private static void registerKeyMappings() {
		incrementKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.zentatix.increment",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_GRAVE_ACCENT,
				KEY_CATEGORY
		));
		// The reset key starts unbound (InputConstants.UNKNOWN), so it does nothing until the
		// player assigns a key in the controls menu.
		resetKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.zentatix.reset",
				InputConstants.Type.KEYSYM,
				InputConstants.UNKNOWN.getValue(),
				KEY_CATEGORY
		));
	}
}
