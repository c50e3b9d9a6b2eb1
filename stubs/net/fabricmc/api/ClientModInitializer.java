// Stand-in for the Fabric loader's client entrypoint (not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
