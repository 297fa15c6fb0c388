// Stand-in for the Architectury API: registers a key binding with the game.
package dev.architectury.registry.client.keymappings;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyMappingRegistry {
    private KeyMappingRegistry() {
    }

    public static void register(class_304 mapping) {
        class_310.method_1551().keyBindings.add(mapping);
    }
}
