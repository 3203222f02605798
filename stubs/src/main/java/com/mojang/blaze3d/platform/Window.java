// Stand-in for Minecraft's Window: a real GLFW window on GLFW's null platform, so no display is needed.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class Window {
    private final long handle;

    public Window() {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW failed to start");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW failed to create a window");
        }
    }

    public long handle() {
        return handle;
    }

    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
