// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    /**
     * Unlike Minecraft's, which also has SCANCODE and MOUSE, this enum has only KEYSYM.
     */
    public enum Type {
        KEYSYM
    }

    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
