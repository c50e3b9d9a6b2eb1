/*
 * Fabric entry point that runs the shared init, then records in FoundDoggy whether the mod with id
 * PickablePets.doggyID is loaded.
 */
package com.lansavik.pickablepets.fabric;

import com.lansavik.pickablepets.PickablePets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class PickablePetsFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        PickablePets.init();
        PickablePets.FoundDoggy = FabricLoader.getInstance().isModLoaded(PickablePets.doggyID);
    }
}
