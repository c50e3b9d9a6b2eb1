/*
 * Declares deferred registers for items, blocks, block entities, menus and data component types
 * under the mod id, and queues entries into them through small helper methods. Entries are built
 * lazily by suppliers, so nothing is created until register() pushes each register to the game.
 * The altar block, its item, block entity and menu are queued only when the ReviveAltar config
 * flag is on. Otherwise those fields stay null, and callers must check the same flag before
 * touching them. The altar item and block entity suppliers call REVIVE_ALTAR.get(), so they rely
 * on the block register having fired first.
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.blocks.ReviveAltarBlock;
import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.data.PetDataComponent;
import com.lansavik.pickablepets.items.PetItem;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

public class PPRegistry {
    /**
     * Each register is bound to the mod id and one vanilla registry key, so every entry queued
     * through it lands in that registry under the mod namespace.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(PickablePets.MOD_ID, class_7924.field_41197);
    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create(PickablePets.MOD_ID, class_7924.field_41254);
    public static final DeferredRegister<class_2591<?>> BLOCK_ENTITIES = DeferredRegister.create(PickablePets.MOD_ID, class_7924.field_41255);
    public static final DeferredRegister<class_3917<?>> MENUS = DeferredRegister.create(PickablePets.MOD_ID, class_7924.field_41207);
    public static final DeferredRegister<class_9331<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(PickablePets.MOD_ID, class_7924.field_49659);


    /**
     * this is the data set for the pet item registered below
     */
    public static final RegistrySupplier<class_9331<PetDataComponent>> PET_DATA_COMPONENT = DATA_COMPONENT_TYPES.register(
            "pet_custom_data",
            () -> class_9331.<PetDataComponent>method_57873()
                    .method_57881(PetDataComponent.CODEC)
                    .method_57882(PetDataComponent.STREAM_CODEC)
                    .method_57880()
    );


    /**
     * registering all items blocks etc
     */
    public static final RegistrySupplier<class_1792> PET_ITEM = PPRegistry.createItem("pet", () ->
            new PetItem(new class_1792.class_1793().method_7889(1)));


    /**
     * The block gets strength values 1.0 and 1200.0 and a per-state light function that returns 10
     * for every state; with the flag off, the ternary leaves this field null.
     */
    public static final RegistrySupplier<class_2248> REVIVE_ALTAR = PickablePets.CONFIG.ReviveAltar ? PPRegistry.createBlock("altar", () ->
            new ReviveAltarBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9629(1.0F, 1200.0F).method_9631((state) -> {
                return 10;
            }).method_22488())) : null;

    /**
     * The item's supplier dereferences REVIVE_ALTAR only when the item is built, which works
     * because register() fires BLOCKS before ITEMS.
     */
    public static RegistrySupplier<class_1792> REVIVE_ALTAR_BLOCK_ITEM = PickablePets.CONFIG.ReviveAltar ? createItem("altar", () ->
            new class_1747(REVIVE_ALTAR.get(), new class_1792.class_1793().arch$tab(CommonRegistry.TAB))) : null;

    /**
     * The block entity type is valid only for the altar block; its supplier also reads
     * REVIVE_ALTAR, so BLOCKS must register before BLOCK_ENTITIES.
     */
    public static final RegistrySupplier<class_2591<ReviveAltarBlockEntity>> REVIVE_ALTAR_BLOCKENTITY = PickablePets.CONFIG.ReviveAltar ? PPRegistry.createBlockEntity("altar", () ->
            class_2591.class_2592.method_20528(ReviveAltarBlockEntity::new,
                    REVIVE_ALTAR.get()).method_11034(null)) : null;
    /**
     * An extended menu passes a buffer to the factory; the value it reads fills the same
     * constructor slot that ReviveAltarBlockEntity.createMenu fills with the block's position. The
     * level comes from the inventory's player.
     */
    public static final RegistrySupplier<class_3917<ReviveAltarContainer>> REVIVE_ALTAR_MENU = PickablePets.CONFIG.ReviveAltar ? createMenu("revive_altar", () ->
            MenuRegistry.ofExtended(((containerId, playerInventory, buffer) ->
                    new ReviveAltarContainer(containerId,
                            playerInventory.field_7546.method_37908(),
                            buffer.method_10811(),
                            playerInventory,
                            playerInventory.field_7546)))) : null;

    /**
     * Blocks go first because the altar item and block entity suppliers resolve the altar block.
     * Call this before dereferencing any supplier declared here.
     */
    public static void register() {
        BLOCKS.register();
        BLOCK_ENTITIES.register();
        ITEMS.register();
        MENUS.register();
        DATA_COMPONENT_TYPES.register();
    }


    /**
     * Each helper builds the key from the mod namespace and the short id, so "altar" becomes
     * pickablepets:altar. The same id is reused across the item, block and block entity registers
     * because each is a separate registry.
     */
    public static RegistrySupplier<class_1792> createItem(String id, Supplier<class_1792> itemSupplier) {
        return ITEMS.register(class_2960.method_60655(PickablePets.MOD_ID, id), itemSupplier);
    }

    public static RegistrySupplier<class_2248> createBlock(String id, Supplier<class_2248> blockSupplier) {
        return BLOCKS.register(class_2960.method_60655(PickablePets.MOD_ID, id), blockSupplier);
    }

    public static <T extends class_2591<?>> RegistrySupplier<T> createBlockEntity(String id, Supplier<T> blockEntitySupplier) {
        return BLOCK_ENTITIES.register(class_2960.method_60655(PickablePets.MOD_ID, id), blockEntitySupplier);
    }

    public static <T extends class_3917<?>> RegistrySupplier<T> createMenu(String id, Supplier<T> menuSupplier) {
        return MENUS.register(class_2960.method_60655(PickablePets.MOD_ID, id), menuSupplier);
    }
}
