// Stand-in for Minecraft's Text: a literal, or a translation from the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
    /** The loaded language: translation key to text, %s for each argument. */
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    /** literal. */
    static class_2561 method_43470(String text) {
        return () -> text;
    }

    /** translatable. */
    static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    /** translatable with arguments; the key itself where no translation is loaded. */
    static class_2561 method_43469(String key, Object... args) {
        return () -> String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
