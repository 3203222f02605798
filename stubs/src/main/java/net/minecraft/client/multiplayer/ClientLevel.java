// Stand-in for Minecraft's client world, which the mod only checks for.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
