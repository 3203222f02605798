// Stand-in for Minecraft's MouseButtonEvent: the position and the button (0 is the left one).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int input) {
}
