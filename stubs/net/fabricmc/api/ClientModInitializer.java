// Stand-in for the Fabric Loader API: the entry point of a mod's client side.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
