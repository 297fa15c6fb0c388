// Stand-in for Minecraft's MinecraftClient: the one client, its parts and the open screen.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static class_310 instance;

    /** The player. */
    public class_746 field_1724;
    /** The world. */
    public class_638 field_1687;
    /** The open screen, or null. */
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_312 field_1729 = new class_312();
    /** The text renderer. */
    public final class_327 field_1772 = new class_327();
    /** The run directory. */
    public final File field_1697;
    /** The game's list of key bindings. */
    public final List<class_304> keyBindings = new ArrayList<>();

    private final class_1041 window = new class_1041();
    private final class_276 framebuffer = new class_276();

    public class_310(File runDirectory) {
        field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    /** setScreen: the screen it replaces is removed, the new one is made current, then initialised. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, class_1041.WIDTH, class_1041.HEIGHT);
    }
}
