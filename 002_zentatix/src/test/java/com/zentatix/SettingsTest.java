/*
 * Checks which settings file a start picks when several numbered ones exist. Version parts compare
 * as numbers, so 1.0.10 beats 1.0.2, and the 1.0.x file with count 9 is not chosen. The next press
 * is saved back into the chosen file.
 */
package com.zentatix;

import static com.zentatix.ClientTest.CONFIG;
import static com.zentatix.ClientTest.awaitFile;
import static com.zentatix.ClientTest.text;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** A start among several numbered settings files. */
class SettingsTest {
    @Test
    void highestNumberedFileIsLoadedAndSavedBack() throws Exception {
        ClientTest.emptyConfigFolder();
        Files.writeString(CONFIG.resolve("zentatix-1.0.2.json"), "{\"count\": 2}");
        Files.writeString(CONFIG.resolve("zentatix-1.0.10.json"), "{\"count\": 7, \"hudX\": 50, \"hudY\": 60}");
        Files.writeString(CONFIG.resolve("zentatix-1.0.x.json"), "{\"count\": 9}");
        Main.start();

        assertEquals(List.of(text(7, 50, 60)), Main.run("screen none"));
        Main.run("key 96");
        awaitFile(CONFIG.resolve("zentatix-1.0.10.json"), "\"count\": 8");
    }
}
