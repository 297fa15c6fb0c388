/*
 * Fabric's common entry point, which passes initialization straight to the shared Easymacros.init.
 */
package lanvelor.fabric;

import lanvelor.Easymacros;

import net.fabricmc.api.ModInitializer;

public final class EasymacrosFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Easymacros.init();
    }
}
