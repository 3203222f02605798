/*
 * Holds the tasbeeh count and the sound toggle in memory and keeps them in a JSON file in the
 * Fabric config directory. Each change snapshots both values under the class lock and queues a
 * file write on one background thread, so the game thread never waits on disk. load fills the
 * fields at startup, and saveAndShutdown makes the last write when the client stops.
 */
package com.zentatix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.fabricmc.loader.api.FabricLoader;

public final class TasbeehConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("tasbeeh_counter.json");
    /**
     * One worker thread runs the writes one at a time in submission order, so the newest queued
     * snapshot is written last. It is a daemon thread, so it does not keep the JVM alive on exit.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ZentaTix-Save");
        t.setDaemon(true);
        return t;
    });

    private static int count = 0;
    private static boolean soundEnabled = true;

    private TasbeehConfig() {}

    /**
     * Defaults are set first so that keys absent from the file keep them. A missing file is
     * created holding those defaults.
     */
    public static synchronized void load() {
        count = 0;
        soundEnabled = true;

        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("count")) {
                count = root.get("count").getAsInt();
                if (count < 0) count = 0;   // clamp corrupt values
            }
            if (root.has("soundEnabled")) {
                soundEnabled = root.get("soundEnabled").getAsBoolean();
            }
        } catch (Exception ignored) {
            count = 0;
            soundEnabled = true;
        }
    }

    public static synchronized void save() {
        // The values are copied while the lock is held, so the worker writes a matching pair even
        // if the fields change before it runs.
        final int countToSave = count;
        final boolean soundToSave = soundEnabled;
        SAVE_EXECUTOR.execute(() -> writeConfig(countToSave, soundToSave));
    }

    private static void writeConfig(int countToSave, boolean soundToSave) {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            JsonObject root = new JsonObject();
            root.addProperty("count", countToSave);
            root.addProperty("soundEnabled", soundToSave);
            // The existing file is truncated and rewritten in full with both keys.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static synchronized int getCount() {
        return count;
    }

    public static synchronized void increment() {
        // At Integer.MAX_VALUE the count stops rising and nothing is saved. Without this check it
        // would wrap to a negative value, which load would then clamp to 0.
        if (count < Integer.MAX_VALUE) {
            count++;
            save();
        }
    }

    public static synchronized void reset() {
        count = 0;
        save();
    }

    public static synchronized boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static synchronized void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        save();
    }

    public static synchronized void saveAndShutdown() {
        // Lets the queued writes finish, then writes on the calling thread rather than through the
        // daemon worker, so no older snapshot lands last. Any save() after shutdown is rejected by
        // the executor.
        SAVE_EXECUTOR.shutdown();
        try {
            SAVE_EXECUTOR.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        writeConfig(count, soundEnabled);
    }
}
