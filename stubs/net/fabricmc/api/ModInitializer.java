// Stand-in for the Fabric loader's main entrypoint (not served here).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
