// Stand-in for Minecraft's Window: a real GLFW window with no client API (needs an X display).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    static final int WIDTH = 854;
    static final int HEIGHT = 480;

    private final long handle;

    class_1041() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start; is there an X display?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
    }

    public long method_4490() {
        return handle;
    }
}
