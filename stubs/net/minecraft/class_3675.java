// Stand-in for Minecraft's InputUtil: keys by GLFW code, and the keyboard that the launcher holds.
package net.minecraft;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    /** The keys held now, by GLFW code. */
    public static final Set<Integer> HELD = new HashSet<>();

    /** fromTranslationKey: the inverse of class_306's translation key, key.keyboard.NAME. */
    public static class_306 method_15981(String translationKey) {
        String name = translationKey.substring("key.keyboard.".length());
        try {
            return new class_306(GLFW.class.getField("GLFW_KEY_" + name.toUpperCase(Locale.ROOT).replace('.', '_')).getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown key: " + translationKey, e);
        }
    }

    /** isKeyPressed. */
    public static boolean method_15987(long window, int code) {
        return HELD.contains(code);
    }

    /** Type. */
    public enum class_307 {
        /** The keyboard. */
        field_1668
    }

    /** Key. */
    public static final class class_306 {
        private final int code;
        private String name;

        class_306(int code) {
            this.code = code;
        }

        /** getCode. */
        public int method_1444() {
            return code;
        }

        /** The GLFW constant's name, as TAB or RIGHT_SHIFT; looked up once, since a binding's key is read every tick. */
        String name() {
            if (name != null) return name;
            for (var field : GLFW.class.getFields()) {
                try {
                    if (field.getName().startsWith("GLFW_KEY_") && field.getInt(null) == code) return name = field.getName().substring(9);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // not an int constant
                }
            }
            return name = String.valueOf(code);
        }

        String translationKey() {
            return "key.keyboard." + name().toLowerCase(Locale.ROOT).replace('_', '.');
        }
    }
}
