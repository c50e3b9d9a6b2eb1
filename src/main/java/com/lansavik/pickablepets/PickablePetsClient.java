/*
 * Sets up the client side. init() binds the G key: when KeyShortcut is on and the crosshair target
 * is living, it sends a pickup packet to the server. It also registers the altar screen.
 * registerRenderers() attaches the pet item renderer and, when the altar is enabled, creates the
 * ALTAR_BALL model layer and the altar block entity renderer. Both methods dereference PPRegistry
 * suppliers, so the registries must already be registered.
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.network.PickupPacket;
import com.lansavik.alexandria.registry.ClientRegistry;
import com.lansavik.pickablepets.blocks.ReviveAltarRenderer;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.items.PetItemRenderer;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

import org.lwjgl.glfw.GLFW;

public class PickablePetsClient {

    /**
     * ReviveAltarRenderer's constructor reads this layer, so it must be assigned before any altar
     * renderer is created; it stays null while the altar is disabled.
     */
    public static class_5601 ALTAR_BALL;

    public static void init() {

        ClientRegistry.registerKey("pickup", GLFW.GLFW_KEY_G, (minecraft, iKeyBind) -> {
            // The key is always registered, but the flag is read on every press, so a config
            // change takes effect without rebinding.
            if (!PickablePets.CONFIG.KeyShortcut) return;
            if (minecraft.field_1692 instanceof class_1309 living) {
                // The packet carries the target's method_5667 value and its method_5739 distance
                // to the local player.
                PickupPacket.sendToServer(living.method_5667(), living.method_5739(minecraft.field_1724));
            }
        });
        // REVIVE_ALTAR_MENU is null when the flag is off, so this guard prevents a null
        // dereference.
        if (PickablePets.CONFIG.ReviveAltar)
            MenuRegistry.registerScreenFactory(PPRegistry.REVIVE_ALTAR_MENU.get(),
                    (container, inventory, title) -> new ReviveAltarScreen(container, inventory, title));
    }


    public static void registerRenderers() {
        ItemRendererRegistry.INSTANCE.register(PPRegistry.PET_ITEM.get(), new PetItemRenderer());

        if (PickablePets.CONFIG.ReviveAltar) {
            ALTAR_BALL = new class_5601(class_2960.method_60655(PickablePets.MOD_ID, "altar_ball"), "main");
            EntityModelLayerRegistry.register(ALTAR_BALL, ReviveAltarRenderer::createBallLayer);
            BlockEntityRendererRegistry.register(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), ReviveAltarRenderer::new);
        }
    }

}
