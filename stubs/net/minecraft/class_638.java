// Stand-in for Minecraft's ClientWorld: a loaded world.
package net.minecraft;

public class class_638 {
}
