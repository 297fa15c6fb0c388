// Stand-in for Minecraft's Framebuffer; there is no renderer.
package net.minecraft;

public class class_276 {
    /** beginWrite. */
    public void method_1235(boolean setViewport) {
    }
}
