// Stand-in for the Fabric Loader API: the entry point of a mod's common side.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
