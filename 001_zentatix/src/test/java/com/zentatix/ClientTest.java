/*
 * Drives one game session through Main from an empty config folder. It checks the HUD lines and
 * sounds that each input yields, and what lands in the settings file. The tests run in @Order
 * sequence and share the count, key bindings and screen state, so each one expects what the
 * previous test left behind.
 */
package com.zentatix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One game session from an empty game folder, started as the game loads the mod. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {
    static final Path FILE = Path.of("config", "tasbeeh_counter.json");
    static final String CLICK = "sound minecraft:ui.button.click 0.15 1.0";

    @BeforeAll
    static void start() throws Exception {
        emptyConfigFolder();
        Main.start();
    }

    /** Test classes share the game folder, so each starts by emptying it. */
    static void emptyConfigFolder() throws Exception {
        Files.createDirectories(FILE.getParent());
        try (Stream<Path> files = Files.list(FILE.getParent())) {
            for (Path file : files.toList()) Files.delete(file);
        }
    }

    /**
     * x is 183 only while the count has one digit: "Tasbeeh: 1" is 10 characters, or 60 px at 6 px
     * each, and (427 - 60) / 2 = 183.
     */
    static String hud(int count) {
        return "text \"Tasbeeh: " + count + "\" 183 10 FFFFFFFF shadow";
    }

    static void awaitFile(Path file, String... parts) throws Exception {
        String text = "";
        // Polls up to 100 times, 50 ms apart, so a save that lands after the input returns is
        // still seen.
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            text = Files.exists(file) ? Files.readString(file) : "";
            if (Arrays.stream(parts).allMatch(text::contains)) return;
        }
        fail(file + " holds " + text + ", not " + List.of(parts));
    }

    @Test
    @Order(1)
    void startWritesDefaultsAndBindsKeys() throws Exception {
        awaitFile(FILE, "\"count\": 0", "\"soundEnabled\": true");
        assertEquals(List.of("key.zentatix.increment 96", "key.zentatix.reset -1"),
            Minecraft.getInstance().options.keyMappings.stream().map(k -> k.getName() + " " + k.getKey()).toList());
    }

    @Test
    @Order(2)
    void pressesCountWithSoundAndBlockedOnesAreDropped() throws Exception {
        assertEquals(List.of(hud(1), CLICK), Main.run("key 96"));
        awaitFile(FILE, "\"count\": 1");
        // With chat or the creative inventory open, the press is dropped: the count stays 1 and no
        // click plays. The pause screen lets the press through.
        Main.run("screen chat");
        assertEquals(List.of(hud(1)), Main.run("key 96"));
        Main.run("screen creative");
        assertEquals(List.of(hud(1)), Main.run("key 96"));
        Main.run("screen pause");
        assertEquals(List.of(hud(2), CLICK), Main.run("key 96"));

        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        // A press made while the player is null must not be counted later either: once the player
        // is back, the next tick still shows 2 and plays nothing.
        client.player = null;
        Main.run("key 96");
        client.player = player;
        assertEquals(List.of(hud(2)), Main.run("screen none"));
        awaitFile(FILE, "\"count\": 2");
    }

    @Test
    @Order(3)
    void boundResetKeySetsZero() throws Exception {
        Main.run("bind key.zentatix.reset 82");
        assertEquals(List.of(hud(0)), Main.run("key 82"));
        awaitFile(FILE, "\"count\": 0");
    }

    @Test
    @Order(4)
    void hudIsCentredAndHiddenByF1() {
        // The first F1 empties the frame, and the second brings the text back.
        assertEquals(List.of(), Main.run("f1"));
        assertEquals(List.of(hud(0)), Main.run("f1"));
    }
}
