/*
 * Checks that saved settings survive a start and that TasbeehConfig.load falls back to defaults on
 * bad values. It also checks that stopping the game saves at once. The ordered tests share one
 * session, so each begins from the count the previous one left.
 */
package com.zentatix;

import static com.zentatix.ClientTest.FILE;
import static com.zentatix.ClientTest.awaitFile;
import static com.zentatix.ClientTest.hud;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A start from a saved file, then reloads of hand-written files, then the stop. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsTest {
    @BeforeAll
    static void start() throws Exception {
        ClientTest.emptyConfigFolder();
        Files.writeString(FILE, "{\"count\": 5, \"soundEnabled\": false}");
        Main.start();
    }

    @Test
    @Order(1)
    void savedCountAndSilenceComeBack() throws Exception {
        // 5 plus one press gives 6, and no click line appears because the saved file turned sound
        // off.
        assertEquals(List.of(hud(6)), Main.run("key 96"));
        awaitFile(FILE, "\"count\": 6", "\"soundEnabled\": false");
    }

    @Test
    @Order(2)
    void loadKeepsDefaultsForMissingNegativeAndNonObjectValues() throws Exception {
        Files.writeString(FILE, "{\"count\": 3}");
        TasbeehConfig.load();
        assertEquals(3, TasbeehConfig.getCount());
        assertTrue(TasbeehConfig.isSoundEnabled());

        Files.writeString(FILE, "{\"count\": -4}");
        TasbeehConfig.load();
        assertEquals(0, TasbeehConfig.getCount());

        // A top-level array is not an object, so load leaves the count at 0 and sound on.
        Files.writeString(FILE, "[7]");
        TasbeehConfig.load();
        assertEquals(0, TasbeehConfig.getCount());
        assertTrue(TasbeehConfig.isSoundEnabled());
    }

    @Test
    @Order(3)
    void stoppingWritesAtOnce() throws Exception {
        Main.run("key 96");
        awaitFile(FILE, "\"count\": 1");
        // Blanking the file right before stopping, with no wait afterwards, shows that stop itself
        // wrote the count.
        Files.writeString(FILE, "{}");
        Main.stop();
        assertTrue(Files.readString(FILE).contains("\"count\": 1"));
    }
}
