/*
 * Client-only Fabric entry point that passes startup to ClientSetup.init, which registers the key,
 * loads the config and hooks the tick event.
 */
package lanvelor.fabric.client;

import lanvelor.ClientSetup;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class EasymacrosFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientSetup.init();
    }
}
