// Stand-in for Minecraft's Holder: holds one registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
