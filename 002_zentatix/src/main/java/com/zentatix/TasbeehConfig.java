/*
 * Holds the counter, the sound switch and the HUD position in static fields behind the class lock,
 * and stores them as pretty-printed JSON in the game config folder. load runs once, reading the
 * highest-numbered versioned file or creating the next free one. Every mutator except
 * setHudPosition calls save, which snapshots the state and queues a background write. Writes are
 * chained on one future so they finish in call order, and saveAndShutdown waits on that chain so
 * the last snapshot reaches disk.
 */
package com.zentatix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public final class TasbeehConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
    private static Path currentConfigPath;
    /**
     * Tail of the write chain; it starts completed so the first save has something to chain onto.
     */
    private static CompletableFuture<Void> lastWrite = CompletableFuture.completedFuture(null);

    private static int count = 0;
    private static boolean soundEnabled = true;
    /**
     * -1 means no saved position, which the HUD treats as centred horizontally.
     */
    private static int hudX = -1;
    private static int hudY = 10;
    private static boolean loaded = false;

    private TasbeehConfig() {
    }

    public static synchronized void load() {
        // Later calls return at once, so the fields are read from disk only one time.
        if (loaded) return;

        try {
            Files.createDirectories(CONFIG_DIR);
            // Picks the highest-numbered "zentatix-1.0.N.json", or null if none match.
            currentConfigPath = findLatestVersion();

            if (currentConfigPath != null && Files.exists(currentConfigPath)) {
                String json = Files.readString(currentConfigPath);
                JsonObject obj = GSON.fromJson(json, JsonObject.class);

                if (obj != null) {
                    // Keys absent from the file keep the defaults above, so a partial file still
                    // loads.
                    if (obj.has("count")) count = obj.get("count").getAsInt();
                    if (obj.has("soundEnabled")) soundEnabled = obj.get("soundEnabled").getAsBoolean();
                    if (obj.has("hudX")) hudX = obj.get("hudX").getAsInt();
                    if (obj.has("hudY")) hudY = obj.get("hudY").getAsInt();
                }
            } else {
                // No file was found, so the first unused name is chosen and the defaults are
                // written there for the next launch to find.
                currentConfigPath = getNextAvailableFile();
                save();
            }

            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            // On a read or parse error, whatever was read so far stays in memory and later saves
            // go to a fresh file, leaving the unreadable one untouched; loaded is still set, so
            // loading is not retried.
            currentConfigPath = getNextAvailableFile();
            loaded = true;
        }
    }

    public static synchronized int getCount() {
        return count;
    }

    public static synchronized void increment() {
        count++;
        save();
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

    public static synchronized int getHudX() {
        return hudX;
    }

    public static synchronized int getHudY() {
        return hudY;
    }

    /**
     * Changes memory only; the position screen calls save when it closes, so drag steps do not
     * each queue a file write.
     */
    public static synchronized void setHudPosition(int x, int y) {
        hudX = x;
        hudY = y;
    }

    public static synchronized void save() {
        if (currentConfigPath == null) {
            currentConfigPath = getNextAvailableFile();
        }

        JsonObject obj = new JsonObject();
        obj.addProperty("count", count);
        obj.addProperty("soundEnabled", soundEnabled);
        obj.addProperty("hudX", hudX);
        obj.addProperty("hudY", hudY);

        String json = GSON.toJson(obj);
        // The JSON and the path are captured under the lock, so later changes can't alter what
        // this background write puts on disk. Each write starts after the previous one ends, so
        // the newest snapshot lands last.
        Path path = currentConfigPath;

        // thenRunAsync runs on the common fork-join pool by default; an IOException is printed and
        // swallowed, so the chain still completes for later writes.
        lastWrite = lastWrite.thenRunAsync(() -> {
            try {
                Files.writeString(path, json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public static synchronized void saveAndShutdown() {
        save();
        // Blocks the calling thread, while holding the class lock, until every queued write
        // including this one has finished.
        lastWrite.join();
    }

    private static Path findLatestVersion() {
        try {
            if (!Files.exists(CONFIG_DIR)) return null;

            int maxVersion = -1;
            Path latestFile = null;

            // Only the parsed number decides: with files 2, 9 and 10 present, 10 wins because the
            // comparison is numeric, not by name order.
            try (Stream<Path> files = Files.list(CONFIG_DIR)) {
                for (Path file : files.toList()) {
                    String name = file.getFileName().toString();
                    if (name.startsWith("zentatix-1.0.") && name.endsWith(".json")) {
                        // 13 is the length of "zentatix-1.0." and 5 is the length of
                        // ".json". For example, "zentatix-1.0.12.json" gives "12".
                        // Non-numeric middles are skipped.
                        String versionStr = name.substring(13, name.length() - 5);
                        try {
                            int version = Integer.parseInt(versionStr);
                            if (version > maxVersion) {
                                maxVersion = version;
                                latestFile = file;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }

            return latestFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first N from 0 with no file. If N=0 and N=1 exist, it returns
     * "zentatix-1.0.2.json".
     */
    private static Path getNextAvailableFile() {
        // The filesystem is checked at each step, so gaps are reused: with 0 and 2 present the
        // result is 1.
        int version = 0;
        Path path;
        do {
            path = CONFIG_DIR.resolve("zentatix-1.0." + version + ".json");
            version++;
        } while (Files.exists(path));
        return path;
    }
}
