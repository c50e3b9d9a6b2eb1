/*
 * Restarts the mod with the revive altar switched off and checks what it leaves out: only "pet"
 * and "pet_custom_data" are registered under the mod's namespace, the altar menu field stays null,
 * and no block entity renderer or model layer is registered.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_5614;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Calls TestHost.start itself rather than extending TestHost, so no start with the defaults runs
 * first.
 */
class ReviveAltarOffTest {
    @Test
    void theAltarIsLeftOutWhenTheOptionIsOff(@TempDir Path world) throws Exception {
        TestHost.start(world, "{\"ReviveAltar\": false}");

        List<String> entries = new ArrayList<>();
        class_2378.REGISTRIES.values().forEach(registry -> registry.entries.keySet().forEach(id -> {
            if (id.namespace().equals("pickablepets")) entries.add(id.path());
        }));
        assertEquals(List.of("pet", "pet_custom_data"), entries);
        assertNull(PPRegistry.REVIVE_ALTAR_MENU);
        assertTrue(BlockEntityRendererRegistry.PROVIDERS.isEmpty() && class_5614.class_5615.LAYERS.isEmpty());
    }
}
