/*
 * Builds the key mapping that opens the macro wheel and registers it through Architectury, keeping
 * it in a static field that the client tick handler reads every tick.
 */
package lanvelor;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final String KEY_CATEGORY = "key.category.easy_macros";

    /**
     * Null until register runs; ClientSetup.init calls register first, so the tick handler can
     * read the bound key.
     */
    public static class_304 openWheel;

    public static void register() {
        // Defaults to Tab on the keyboard.
        openWheel = new class_304("key.easy_macros.open_wheel", class_3675.class_307.field_1668, GLFW.GLFW_KEY_TAB, KEY_CATEGORY);
        KeyMappingRegistry.register(openWheel);
    }
}
