/*
 * Drives one game session through Main from an empty config folder, with settings in
 * zentatix-1.0.0.json. It covers counting, reset, F1 and a movable counter. A third key opens
 * TasbeehPositionScreen, where dragging the counter sets hudX and hudY; an hudX of -1 keeps the
 * counter centred. The ordered tests share the count, bindings and position.
 */
package com.zentatix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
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
    static final Path CONFIG = Path.of("config");
    static final Path FILE = CONFIG.resolve("zentatix-1.0.0.json");
    static final String CLICK = "sound minecraft:ui.button.click 0.15 1.0";

    @BeforeAll
    static void start() throws Exception {
        emptyConfigFolder();
        Main.start();
    }

    /** Test classes share the game folder, so each starts by emptying it. */
    static void emptyConfigFolder() throws Exception {
        Files.createDirectories(CONFIG);
        try (Stream<Path> files = Files.list(CONFIG)) {
            for (Path file : files.toList()) Files.delete(file);
        }
    }

    static String text(int count, int x, int y) {
        return "text \"Tasbeeh: " + count + "\" " + x + " " + y + " FFFFFFFF shadow";
    }

    static void awaitFile(Path file, String... parts) throws Exception {
        String text = "";
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            text = Files.exists(file) ? Files.readString(file) : "";
            if (Arrays.stream(parts).allMatch(text::contains)) return;
        }
        fail(file + " holds " + text + ", not " + List.of(parts));
    }

    @Test
    @Order(1)
    void startWritesFirstFileAndRegistersPositionKey() throws Exception {
        awaitFile(FILE, "\"count\": 0", "\"soundEnabled\": true", "\"hudX\": -1", "\"hudY\": 10");
        assertEquals(List.of("key.zentatix.increment 96", "key.zentatix.reset -1", "key.zentatix.position 298"),
            Minecraft.getInstance().options.keyMappings.stream().map(k -> k.getName() + " " + k.getKey()).toList());
    }

    @Test
    @Order(2)
    void hudIsCentredWhileUnplacedAndHiddenByF1() {
        assertEquals(List.of(), Main.run("f1"));
        // x 183 is the centred value (427 - 60) / 2, used while hudX is -1.
        assertEquals(List.of(text(0, 183, 10)), Main.run("f1"));
    }

    @Test
    @Order(3)
    void pressesCountWithSoundAndBlockedOnesAreDropped() throws Exception {
        assertEquals(List.of(text(1, 183, 10), CLICK), Main.run("key 96"));
        awaitFile(FILE, "\"count\": 1");
        for (String screen : List.of("chat", "creative")) {
            Main.run("screen " + screen);
            assertEquals(List.of(text(1, 183, 10)), Main.run("key 96"));
        }
        // Key 298 opens the position screen, and the press made while it is open is dropped. So is
        // the next press, made with no player. The frame after the player returns still shows 1
        // and no click, which shows that neither press counted.
        Main.run("screen none");
        Main.run("key 298");
        Main.run("key 96");

        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        client.player = null;
        Main.run("screen none");
        Main.run("key 96");
        client.player = player;
        assertEquals(List.of(text(1, 183, 10)), Main.run("screen none"));
        assertEquals(List.of(text(2, 183, 10), CLICK), Main.run("key 96"));
        awaitFile(FILE, "\"count\": 2");
    }

    @Test
    @Order(4)
    void boundResetKeySetsZero() throws Exception {
        Main.run("bind key.zentatix.reset 82");
        assertEquals(List.of(text(0, 183, 10)), Main.run("key 82"));
        awaitFile(FILE, "\"count\": 0");
    }

    @Test
    @Order(5)
    void positionScreenOpensInWorldAndDragsTheCounterWithinTheScreen() throws Exception {
        Minecraft client = Minecraft.getInstance();
        // The position key does nothing while chat is open, and nothing when there is no player.
        Main.run("screen chat");
        Main.run("key 298");
        assertInstanceOf(ChatScreen.class, client.screen);
        Main.run("screen none");
        LocalPlayer player = client.player;
        client.player = null;
        Main.run("key 298");
        client.player = player;
        assertNull(client.screen);

        Main.run("key 298");
        assertInstanceOf(TasbeehPositionScreen.class, client.screen);
        // This click misses the text, which starts at 183,10 and is 60 px wide, so the drag leaves
        // it in place. get(0) is the HUD line, which is drawn before the screen's own lines.
        Main.run("click 100 100");
        assertEquals(text(0, 183, 10), Main.run("drag 300 200").get(0));
        Main.run("release 300 200");
        // This click lands on the text. Dragging far past the corner stops it at x 367 = 427 - 60,
        // the right edge for its 60 px, and at y 225.
        Main.run("click 190 12");
        assertEquals(text(0, 367, 225), Main.run("drag 500 500").get(0));
        Main.run("release 500 500");
        // Escape closes the screen through onClose, and the new position reaches the file.
        Main.run("key 256");
        assertNull(client.screen);
        awaitFile(FILE, "\"hudX\": 367", "\"hudY\": 225");
    }

    @Test
    @Order(6)
    void quickPressesLeaveTheLastCountOnDisk() throws Exception {
        // Four bursts of 500 presses. After each burst the file must hold exactly that count and
        // still show the same full text 200 ms later, so no older write lands after the newest.
        // The trailing comma keeps the count from matching a longer number.
        for (int count = 500; count <= 2000; count += 500) {
            for (int i = 0; i < 500; i++) Main.run("key 96");
            awaitFile(FILE, "\"count\": " + count + ",");
            Thread.sleep(200);
            assertEquals("{\n  \"count\": " + count + ",\n  \"soundEnabled\": true,\n  \"hudX\": 367,\n  \"hudY\": 225\n}",
                Files.readString(FILE));
        }
    }
}
