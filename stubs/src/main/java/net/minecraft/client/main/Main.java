// Stand-in game: loads the mod named by fabric.mod.json, enters a world and plays typed input lines,
// running one client tick and one frame after each and printing what the frame drew and the sounds played.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class Main {
    private static final int KEY_ESCAPE = 256;
    private static int mouseX;
    private static int mouseY;

    private Main() {
    }

    /**
     * Minecraft's main parses launch options and runs the game window. This one replays lines from
     * standard input until end of input or quit, then fires client stopping.
     */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.strip());
            run(line).forEach(System.out::println);
        }
        stop();
    }

    /** Creates each client entrypoint named in fabric.mod.json, initialises it, then enters a world. */
    public static void start() throws IOException, ReflectiveOperationException {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(
                Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = Class.forName(entrypoint.getAsString());
            ((ClientModInitializer) type.getConstructor().newInstance()).onInitializeClient();
        }
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        client.player = new LocalPlayer();
    }

    /** Plays one input line, then one tick and one frame; returns what the frame drew and the sounds played. */
    public static List<String> run(String line) {
        Minecraft client = Minecraft.getInstance();
        String[] words = line.strip().split("\\s+");
        List<String> out = new ArrayList<>();
        switch (words[0]) {
            case "key" -> {
                int code = Integer.parseInt(words[1]);
                for (KeyMapping mapping : client.options.keyMappings) {
                    if (mapping.getKey() == code) mapping.click();
                }
                if (code == KEY_ESCAPE && client.screen != null) client.screen.onClose();
            }
            case "bind" -> {
                for (KeyMapping mapping : client.options.keyMappings) {
                    if (mapping.getName().equals(words[1])) mapping.setKey(Integer.parseInt(words[2]));
                }
            }
            case "screen" -> client.setScreen(switch (words[1]) {
                case "chat" -> new ChatScreen();
                case "creative" -> new CreativeModeInventoryScreen();
                case "pause" -> new Screen(Component.literal("Game Menu")) {
                };
                default -> null;
            });
            case "click", "drag", "release" -> mouse(client.screen, words[0], Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "f1" -> client.options.hideGui = !client.options.hideGui;
            default -> out.add("unknown input: " + line.strip());
        }

        // Fires one end-of-tick event per input line, where the game ticks twenty times a second.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (HudElement element : HudElementRegistry.elements()) {
            element.render(graphics, DeltaTracker.ZERO);
        }
        if (client.screen != null) client.screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
        out.addAll(graphics.drawn);
        if (client.player != null) {
            out.addAll(client.player.soundsPlayed);
            client.player.soundsPlayed.clear();
        }
        return out;
    }

    /** Fires CLIENT_STOPPING, as the game does on its way out. */
    public static void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Minecraft.getInstance());
    }

    private static void mouse(Screen screen, String action, int x, int y) {
        int deltaX = x - mouseX;
        int deltaY = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (screen == null) return;
        MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
        switch (action) {
            case "click" -> screen.mouseClicked(event, false);
            case "drag" -> screen.mouseDragged(event, deltaX, deltaY);
            default -> screen.mouseReleased(event);
        }
    }
}
