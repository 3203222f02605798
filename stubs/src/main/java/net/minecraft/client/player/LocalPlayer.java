// Stand-in for Minecraft's player: keeps each sound played, so the stand-in game can print it.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {
    public final List<String> soundsPlayed = new ArrayList<>();

    public void playSound(SoundEvent sound, float volume, float pitch) {
        soundsPlayed.add("sound " + sound.location() + " " + volume + " " + pitch);
    }
}
