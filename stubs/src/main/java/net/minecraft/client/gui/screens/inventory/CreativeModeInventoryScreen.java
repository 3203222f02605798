// Stand-in for Minecraft's creative inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreativeModeInventoryScreen extends Screen {
    /**
     * Minecraft's constructor takes the player and more; this one takes nothing.
     */
    public CreativeModeInventoryScreen() {
        super(Component.literal("Creative Inventory"));
    }
}
