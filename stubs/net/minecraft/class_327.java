// Stand-in for Minecraft's TextRenderer.
package net.minecraft;

public class class_327 {
    /** The font height. */
    public final int field_2000 = 9;
}
