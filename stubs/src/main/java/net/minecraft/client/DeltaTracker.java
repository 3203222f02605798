// Stand-in for Minecraft's DeltaTracker, which the stand-in game passes unread.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
