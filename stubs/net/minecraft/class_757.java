// Stand-in for Minecraft's GameRenderer; there is no renderer.
package net.minecraft;

public class class_757 {
    /** renderBlur. */
    public void method_57796(float delta) {
    }
}
