/*
 * Checks what a default start by TestHost sets up: the registry entries under the mod's namespace,
 * the config file written with its defaults, the pet cache registered as "pets", and the Doggy
 * Talents flag. The client test checks the pet item renderer, the altar ball model layer and the
 * altar block entity renderer.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.pickablepets.items.PetItemRenderer;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_2378;
import net.minecraft.class_5614;

import org.junit.jupiter.api.Test;

class StartTest extends TestHost {
    @Test
    void commonStartRegistersTheModAndWritesTheDefaultConfig() throws Exception {
        Set<String> entries = new TreeSet<>();
        // Each entry is its registry's path and then its own path, such as "item pet", so one path
        // used in several registries, as "altar" is by the block, the item and the block entity
        // type, stays distinct in the set.
        class_2378.REGISTRIES.forEach((key, registry) -> registry.entries.keySet().forEach(id -> {
            if (id.namespace().equals("pickablepets")) entries.add(key.method_29177().path() + " " + id.path());
        }));
        assertEquals(Set.of("block altar", "block_entity_type altar", "item altar", "item pet", "menu revive_altar",
                "data_component_type pet_custom_data"), entries);
        // TestHost deleted this file before a start with null config, so what is read here was
        // written from PPConfig's defaults.
        String config = Files.readString(Path.of("config", "pickablepets.json5"));
        assertTrue(config.contains("\"ReviveAltar\": true") && config.contains("\"PickupDistance\": 5.0")
                && config.contains("\"ReviveAltarReviveItem\": \"minecraft:totem_of_undying\""), config);
        // The cache must be the same object that is registered under "pets", not just an equal
        // one.
        assertEquals(PickablePets.CACHE, CachedEntities.CACHES.get("pets"));
        assertTrue(PickablePets.FoundDoggy);
    }

    @Test
    void clientStartRegistersTheRenderers() {
        assertTrue(ItemRendererRegistry.INSTANCE.get(PPRegistry.PET_ITEM.get()) instanceof PetItemRenderer);
        assertNotNull(class_5614.class_5615.LAYERS.get(PickablePetsClient.ALTAR_BALL));
        assertNotNull(BlockEntityRendererRegistry.PROVIDERS.get(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get()));
    }
}
