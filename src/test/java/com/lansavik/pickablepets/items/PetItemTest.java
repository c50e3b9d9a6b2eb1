/*
 * Drives the pet item through pickup by interaction, the G key shortcut, putting the pet down with
 * useOn, the tooltip, the item renderer and destruction of the item entity. After each step it
 * checks the level, the player's levels and inventory, the shared pet CACHE and the packets sent.
 * Tests share the static CONFIG with TestHost's level and players. resetConfig puts CONFIG back
 * after each test, and it is also called mid-test to clear one rule before trying the next.
 */
package com.lansavik.pickablepets.items;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static com.lansavik.pickablepets.TestHost.WOLF;
import static com.lansavik.pickablepets.TestHost.pet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.events.PlayerInteractEvent;
import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.TestHost;
import com.lansavik.pickablepets.config.PPConfig;

import dev.architectury.networking.NetworkManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_4587;
import net.minecraft.class_811;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PetItemTest extends TestHost {
    @AfterEach
    void resetConfig() throws Exception {
        // Copies each public field's value from a fresh PPConfig into the shared CONFIG, so
        // changed options don't carry into later tests.
        for (Field option : PPConfig.class.getFields()) option.set(CONFIG, option.get(new PPConfig()));
    }

    /**
     * Returns the first non-empty stack of the pet item in the player's inventory list, or null if
     * there is none.
     */
    static class_1799 petItem(class_3222 player) {
        return player.method_31548().field_7547.stream().filter(s -> !s.method_7960() && s.method_7909() == PPRegistry.PET_ITEM.get()).findFirst().orElse(null);
    }

    /**
     * Makes the player sneak before posting the interact event, then returns whatever pet item is
     * now in the inventory.
     */
    static class_1799 pickedUp(class_3222 player, class_1321 pet) {
        player.sneaking = true;
        PlayerInteractEvent.post(new PlayerInteractEvent(player, pet, false));
        return petItem(player);
    }

    @Test
    void sneakingOwnerPicksUpThePet() {
        class_3222 player = TestHost.join("Alex");
        class_1321 pet = pet(WOLF, player);
        // With a cost of 2 and 5 levels, the owner should be left with 5 - 2 = 3 levels.
        CONFIG.PickupCost = 2;
        player.field_7520 = 5;

        // The picked-up pet's saved data travels in the item's entity data component; its UUID,
        // Owner and id are checked below.
        class_2487 data = pickedUp(player, pet).method_57824(CommonRegistry.ENTITY_DATA_COMPONENT.get()).getTag();

        assertEquals(class_1297.class_5529.field_26999, pet.getRemovalReason());
        assertNull(level.getEntity(pet.method_5667()));
        assertEquals(pet.method_5667(), data.method_25926("UUID"));
        assertEquals(player.method_5667(), data.method_25926("Owner"));
        assertEquals("minecraft:wolf", data.method_10558("id"));
        assertEquals(3, player.field_7520);
        assertTrue(CACHE.isValidPet(pet.method_5667()) && CACHE.isInItem(pet.method_5667()) && CACHE.isPetUpdated(pet.method_5667()));
    }

    /**
     * Asserts that one interaction is refused with no side effect. The player gets exactly the
     * given message key, or no message when message is null. The pet stays in the level, the cache
     * does not mark it as in an item, and the inventory matches a snapshot taken before. It
     * doesn't set sneaking, so the caller decides that.
     */
    static void refused(class_3222 player, class_1321 pet, String message) {
        List<class_1799> held = List.copyOf(player.method_31548().field_7547);
        player.messages.clear();
        PlayerInteractEvent.post(new PlayerInteractEvent(player, pet, false));
        // For example, message "noxp" expects the single entry [message.pickablepets.noxp].
        assertEquals(message == null ? "[]" : "[message.pickablepets." + message + "]", player.messages.toString());
        assertSame(pet, level.getEntity(pet.method_5667()));
        assertFalse(CACHE.isInItem(pet.method_5667()));
        assertEquals(held, player.method_31548().field_7547);
    }

    @Test
    void eachPickupRuleRefusesAndChangesNothing() throws Exception {
        class_3222 player = TestHost.join("Sam");
        // The player is not sneaking yet, so this attempt is ignored without a message.
        refused(player, pet(WOLF, player), null);
        player.sneaking = true;
        CONFIG.BlacklistedPets = List.of("minecraft:wolf");
        refused(player, pet(WOLF, player), "blacklist");
        resetConfig();
        CONFIG.BlacklistedMods = List.of("othermod");
        // The fox type's id is in the othermod namespace, so the mod blacklist refuses it even
        // though wolves are allowed again.
        refused(player, pet(new class_1299<>("othermod:fox", class_1321::new, 0.6F, 0.7F), player), "blacklist");
        resetConfig();
        // A pet with no owner, and then one owned by another player, are both refused without a
        // message.
        refused(player, pet(WOLF, null), null);
        refused(player, pet(WOLF, TestHost.join("Kim")), null);
        // With a limit of 1, the single pet item put in slot 5 already fills the quota.
        CONFIG.MaxPetsInInventory = 1;
        player.method_31548().field_7547.set(5, new class_1799(PPRegistry.PET_ITEM.get()));
        refused(player, pet(WOLF, player), "inventory_full");
        resetConfig();
        class_1321 pet = pet(WOLF, player);
        // Health set to 0 gives the dead refusal.
        pet.method_6033(0);
        refused(player, pet, "dead");
        pet = pet(WOLF, player);
        pet.baby = true;
        CONFIG.OnlyAdults = true;
        refused(player, pet, "baby");
        pet = pet(WOLF, player);
        pet.sleeping = true;
        refused(player, pet, "sleep");
        pet = pet(WOLF, player);
        // The pet is moved to (5.5, 0, 0), which is expected to be out of pickup range.
        pet.method_33574(new class_243(5.5, 0, 0));
        refused(player, pet, "far");
        // A cost of 3 against 2 levels, for a player who is not in creative mode.
        CONFIG.PickupCost = 3;
        player.field_7520 = 2;
        refused(player, pet(WOLF, player), "noxp");
        // Every slot is filled with another item, so there is no room for the pet item even in
        // creative mode. This key differs from inventory_full, which is the pet-count limit.
        class_1792 filler = new class_1792(new class_1792.class_1793());
        player.method_31548().field_7547.replaceAll(s -> new class_1799(filler));
        player.creative = true;
        refused(player, pet(WOLF, player), "full_inventory");

        // A creative player with too few levels is not refused, and pays what there is.
        player.method_31548().field_7547.replaceAll(s -> class_1799.field_8037);
        // The slots are emptied again while PickupCost 3 is still set and the player has 2 levels.
        // The pickup succeeds and leaves 0 levels, not -1.
        assertNotNull(pickedUp(player, pet(WOLF, player)));
        assertEquals(0, player.field_7520);
    }

    @Test
    void keyGPicksUpThePetUnderTheCrosshair() {
        class_310 client = class_310.method_1551();
        class_1321 pet = pet(WOLF, TestHost.player);
        CONFIG.KeyShortcut = false;
        client.field_1692 = pet;
        client.pressKey(GLFW.GLFW_KEY_G);
        CONFIG.KeyShortcut = true;
        client.field_1692 = new class_1542(level, class_1799.field_8037);
        client.pressKey(GLFW.GLFW_KEY_G);
        client.field_1692 = null;
        client.pressKey(GLFW.GLFW_KEY_G);
        assertSame(pet, level.getEntity(pet.method_5667()));

        client.field_1692 = pet;
        client.pressKey(GLFW.GLFW_KEY_G);
        assertNull(level.getEntity(pet.method_5667()));
        assertTrue(CACHE.isInItem(pet.method_5667()));
    }

    /**
     * Each round picks a pet up and puts it down against one of three clicked faces. The stone's
     * top face gives (3.5, 65, 3.5) and its bottom face gives (3.5, 62, 3.5). The top of the
     * neighbour at x 4, whose collision shape is overridden, gives (4.5, 64, 3.5): that block's
     * own height, not one above it.
     */
    @Test
    void theOwnerPutsThePetDownBesideTheClickedFace() {
        class_3222 owner = TestHost.join("Lee");
        class_3222 stranger = TestHost.join("Max");
        class_2248 stone = new class_2248(class_2248.class_2251.method_9637());
        class_2248 grass = new class_2248(class_2248.class_2251.method_9637()) {
            @Override
            public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
                return new class_265(null);
            }
        };
        class_2338 pos = new class_2338(3, 64, 3);
        level.setBlock(pos, stone.method_9564());
        level.setBlock(pos.method_10093(class_2350.field_11034), grass.method_9564());
        class_2338[] clicked = {pos, pos, pos.method_10093(class_2350.field_11034)};
        class_2350[] faces = {class_2350.field_11036, class_2350.field_11033, class_2350.field_11036};
        class_243[] expected = {new class_243(3.5, 65, 3.5), new class_243(3.5, 62, 3.5), new class_243(4.5, 64, 3.5)};
        for (int i = 0; i < 3; i++) {
            class_1321 pet = pet(WOLF, owner);
            // The pet's saved data before pickup is kept as a string, so it can be compared with
            // its data after it is put down.
            String saved = pet.method_5647(new class_2487()).toString();
            class_1799 item = pickedUp(owner, pet);
            // A player who isn't the owner gets a different result, and the item count stays at 1.
            assertEquals(class_1269.field_5814, item.method_7909().useOn(stranger, item, clicked[i], faces[i]));
            assertEquals(1, item.method_7947());
            // Only the third round is in creative mode. There the item is expected to stay at
            // count 1; in the other rounds it is used up to 0.
            owner.creative = i == 2;

            assertEquals(class_1269.field_5812, item.method_7909().useOn(owner, item, clicked[i], faces[i]));

            // The same entity object has to return to the level, not a copy of it.
            assertSame(pet, level.getEntity(pet.method_5667()));
            assertEquals(expected[i], pet.method_19538());
            assertEquals(saved, pet.method_5647(new class_2487()).toString());
            assertTrue(pet.method_5805());
            assertFalse(CACHE.isInItem(pet.method_5667()));
            assertNull(petItem(owner));
            assertEquals(i == 2 ? 1 : 0, item.method_7947());
        }
    }

    @Test
    void tooltipNamesTheOwnerAndTheRendererDrawsTheCachedPet() {
        class_3222 owner = TestHost.join("Ana");
        class_1321 pet = pet(WOLF, owner);
        class_1799 item = pickedUp(owner, pet);
        List<class_2561> lines = new ArrayList<>();
        item.method_7909().appendTooltip(item, lines);
        assertEquals("[tooltip.pickablepets.owner[Ana]]", lines.toString());

        ItemRendererRegistry.DynamicItemRenderer renderer = ItemRendererRegistry.INSTANCE.get(PPRegistry.PET_ITEM.get());
        List<class_1297> drawn = class_310.method_1551().method_1561().drawn;
        class_4587 pose = new class_4587();
        // The buffer source gives null for every type; what gets drawn is read from the entity
        // render dispatcher's drawn list instead.
        renderer.render(item, class_811.field_4317, pose, type -> null, 0);
        renderer.render(new class_1799(PPRegistry.PET_ITEM.get()), class_811.field_4317, pose, type -> null, 0);
        assertEquals(List.of(pet), drawn);
        assertEquals(1, pose.depth());
    }

    @Test
    void aDestroyedPetItemKillsThePetAndTellsEveryPlayer() {
        class_3222 owner = TestHost.join("Bo");
        class_1321 pet = pet(WOLF, owner);
        class_1799 item = pickedUp(owner, pet);
        // Clears the sent log so only packets caused by the destruction are counted.
        NetworkManager.SENT_TO_PLAYERS.clear();

        item.method_7909().method_33261(new class_1542(level, item));

        assertFalse(CACHE.isPetAlive(pet.method_5667()));
        List<class_1297> told = new ArrayList<>();
        NetworkManager.SENT_TO_PLAYERS.forEach(sent -> {
            if (sent.getValue() instanceof ClientUpdatePacket.Payload update && update.id().equals(pet.method_5667())) told.add(sent.getKey());
        });
        assertEquals(level.method_18456().size(), told.size());
        assertTrue(told.containsAll(level.method_18456()));
    }
}
