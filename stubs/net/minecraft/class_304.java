// Stand-in for Minecraft's KeyBinding: a named key in a category.
package net.minecraft;

import java.util.Locale;

public class class_304 {
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 key;

    /**
     * The type is ignored here; the game builds the key from the code through that type.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.key = new class_3675.class_306(code);
    }

    /** getBoundKeyTranslationKey. */
    public String method_1428() {
        return key.translationKey();
    }

    /** getBoundKeyLocalizedText: the key's name, as Right Shift. */
    public class_2561 method_16007() {
        StringBuilder name = new StringBuilder();
        for (String word : key.name().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return class_2561.method_43470(name.toString());
    }

    @Override
    public String toString() {
        return translationKey + " in " + category + ": " + method_1428() + " (" + key.method_1444() + ")";
    }
}
