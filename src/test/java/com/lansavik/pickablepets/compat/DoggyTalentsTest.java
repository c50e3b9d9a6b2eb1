/*
 * Checks the Doggy Talents handling, and setUp fails at once unless the mod found it. A dog picked
 * up by a sneaking interaction is respawned with the same UUID where its item is used, and a
 * killed dog is revived at the altar, while a live dog without respawn data is left as it is.
 */
package com.lansavik.pickablepets.compat;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.TestHost.pet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.events.PlayerInteractEvent;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.TestHost;
import com.lansavik.pickablepets.network.RevivePacket;

import doggytalents.common.entity.Dog;
import doggytalents.common.storage.DogRespawnStorage;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DoggyTalentsTest extends TestHost {

    @BeforeAll
    static void setUp() {
        assertTrue(PickablePets.FoundDoggy);
    }

    @Test
    void aDogInAnItemIsRespawnedWherePlaced() {
        Dog dog = pet(Dog.TYPE, TestHost.player);
        // Sneaking with the interaction event takes the pickup path; the pet item lands in the
        // first inventory slot.
        TestHost.player.sneaking = true;
        PlayerInteractEvent.post(new PlayerInteractEvent(TestHost.player, dog, false));
        class_1799 item = TestHost.player.method_31548().field_7547.get(0);
        class_2338 pos = new class_2338(0, 64, 0);
        level.setBlock(pos, new class_2248(class_2248.class_2251.method_9637()).method_9564());

        // Uses the item on the top face of the block placed at (0, 64, 0).
        item.method_7909().useOn(TestHost.player, item, pos, class_2350.field_11036);

        Dog respawned = (Dog) level.getEntity(dog.method_5667());
        assertNotSame(dog, respawned);
        // Centred on the block in x and z.
        assertEquals(new class_243(0.5, 66, 0.5), respawned.method_19538());
        assertSame(respawned, CACHE.getPet(dog.method_5667()));
        // Respawn storage no longer holds data for this dog after the respawn.
        assertNull(DogRespawnStorage.get(level).getData(dog.method_5667()));
        // The item is used up and the cache no longer counts the dog as in an item.
        assertTrue(item.method_7960() && !CACHE.isInItem(dog.method_5667()));
    }

    @Test
    void aKilledDogIsRevivedAtTheAltarAndOneWithoutRespawnDataIsKept() {
        Dog dog = pet(Dog.TYPE, TestHost.player);
        CACHE.cache(dog);
        CACHE.killPet(dog.method_5667());
        dog.method_5650(class_1297.class_5529.field_26998);
        class_2338 altar = new class_2338(20, 64, 0);
        level.setBlock(altar, PPRegistry.REVIVE_ALTAR.get().method_9564());
        level.useBlock(TestHost.player, altar);
        // Slot 36 of the player's open menu is the altar's input slot.
        TestHost.player.field_7512.field_7761.get(36).method_7673(new class_1799(PPRegistry.REVIVE_ALTAR_BLOCK_ITEM.get()));

        RevivePacket.Client.sendToServer(dog.method_5667(), altar);

        Dog respawned = (Dog) level.getEntity(dog.method_5667());
        // Two blocks lower in x and z than the altar at (20, 64, 0), as in the wolf revive, but
        // one block higher.
        assertEquals(new class_243(18.5, 65, -1.5), respawned.method_19538());
        assertSame(respawned, CACHE.getPet(dog.method_5667()));
        assertTrue(CACHE.isPetAlive(dog.method_5667()));

        Dog stayed = pet(Dog.TYPE, TestHost.player);
        CACHE.cache(stayed);
        // The dog was never killed, so there is no respawn data: reviveDog returns null and the
        // cached and world entities stay the same object.
        assertNull(DoggyHelper.reviveDog(stayed, stayed.method_5667(), TestHost.player, level, altar));
        assertSame(stayed, CACHE.getPet(stayed.method_5667()));
        assertSame(stayed, level.getEntity(stayed.method_5667()));
    }
}
