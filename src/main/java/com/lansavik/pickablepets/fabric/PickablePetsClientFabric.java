/*
 * Fabric client entry point that runs the shared client setup and then registers renderers, in
 * that order.
 */
package com.lansavik.pickablepets.fabric;

import com.lansavik.pickablepets.PickablePetsClient;

import net.fabricmc.api.ClientModInitializer;

public final class PickablePetsClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        PickablePetsClient.init();
        PickablePetsClient.registerRenderers();
    }
}
