/*
 * Checks the pet cache's saving and upgrades: cached state survives a server restart, an old
 * pets.dat is read, rewritten as pets.shift and deleted, old pet item data is moved into the
 * entity data component, and replaceWolf moves a pet to a new id in both the cache and the owner's
 * pets file.
 */
package com.lansavik.pickablepets.data;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.TestHost.WOLF;
import static com.lansavik.pickablepets.TestHost.pet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.TestHost;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1321;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5131;
import net.minecraft.class_5218;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CachedPetsTest extends TestHost {
    static final class_1792 ARMOR = new class_1792(new class_1792.class_1793());

    @BeforeAll
    static void setUp() {
        // Under this id the old armor stack's "minecraft:wolf_armor" resolves to an item when the
        // old data is read.
        class_2378.of(class_7924.field_41197).entries.put(class_2960.method_60656("wolf_armor"), ARMOR);
    }

    @Test
    void cachedPetsAreBackAfterTheServerRestarts() {
        class_1321 alive = pet(WOLF, TestHost.player);
        alive.method_6127().set(class_5131.MAX_HEALTH, 40);
        class_1321 dead = pet(WOLF, TestHost.player);
        for (class_1321 pet : List.of(alive, dead)) CACHE.cache(pet);
        CACHE.killPet(dead.method_5667());
        CACHE.setPetItem(dead.method_5667(), true);
        CACHE.setUpdated(alive.method_5667());

        TestHost.server.stop();
        // Stopping the server writes the cache to data/alexandria/pets.shift, which the next start
        // reads.
        assertTrue(Files.exists(world.resolve("data/alexandria/pets.shift")));
        ExampleHost.startServer(world);

        assertTrue(CACHE.isPetAlive(alive.method_5667()) && !CACHE.isInItem(alive.method_5667()) && CACHE.isPetUpdated(alive.method_5667()));
        assertTrue(!CACHE.isPetAlive(dead.method_5667()) && CACHE.isInItem(dead.method_5667()) && !CACHE.isPetUpdated(dead.method_5667()));
        assertEquals("Steve", CACHE.getOwner(dead.method_5667()));
        assertEquals(alive.method_6127().method_26855(), CACHE.getPetAttributes(alive.method_5667()));
        assertEquals(TestHost.player.method_5667(), ((class_1321) CACHE.getPet(alive.method_5667())).method_6139());
    }

    @Test
    void anOldPetsDatIsReadRewrittenAndDeleted(@TempDir Path oldWorld) throws Exception {
        UUID id = UUID.randomUUID();
        class_2487 armor = new class_2487();
        armor.method_10582("id", "minecraft:wolf_armor");
        armor.method_10567("Count", (byte) 1);
        class_2487 data = new class_2487();
        data.method_25927("UUID", id);
        data.method_10566("body_armor_item", armor);
        class_2487 value = new class_2487();
        value.method_10582("pp_type", "minecraft:wolf");
        value.method_10566("entity_data", data);
        value.method_10556("pp_alive", true);
        class_2487 entry = new class_2487();
        entry.method_25927("Key", id);
        entry.method_10566("Value", value);
        class_2499 pets = new class_2499();
        pets.add(entry);
        class_2487 file = new class_2487();
        file.method_10566("pets", pets);
        Path folder = oldWorld.resolve("data/alexandria");
        Files.createDirectories(folder);
        class_2507.method_30614(file, folder.resolve("pets.dat"));

        // A new world folder, so the only pet data there is the old file.
        ExampleHost.startServer(oldWorld);

        class_1321 pet = (class_1321) CACHE.getPet(id);
        assertEquals("minecraft:wolf", net.minecraft.class_1299.method_5890(pet.method_5864()).toString());
        // The armor's old byte count is read as a stack of one.
        assertEquals(1, pet.bodyArmor.method_7947());
        assertTrue(CACHE.isPetAlive(id));
        assertTrue(Files.exists(folder.resolve("pets.shift")));
        assertFalse(Files.exists(folder.resolve("pets.dat")));
    }

    /**
     * A pet item in the old form: custom data with "pet_info" holding the type, a random UUID and
     * the shared player as owner, an optional "other" key, and the item name "Old name".
     */
    static class_1799 oldItem(String type, boolean withOther) {
        class_2487 petInfo = new class_2487();
        petInfo.method_10582("pet_type", type);
        petInfo.method_25927("UUID", UUID.randomUUID());
        petInfo.method_25927("Owner", TestHost.player.method_5667());
        class_2487 custom = new class_2487();
        custom.method_10566("pet_info", petInfo);
        if (withOther) custom.method_10569("other", 1);
        class_1799 stack = new class_1799(PPRegistry.PET_ITEM.get());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(custom));
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("Old name"));
        return stack;
    }

    @Test
    void oldPetItemsAreUpgradedWhenRead() {
        class_1799 named = oldItem("minecraft:wolf", true);
        named.method_57824(class_9334.field_49628).tag().method_10562("pet_info").method_10582("CustomName", "Rex");
        class_1799 plain = oldItem("minecraft:wolf", false);
        class_1799 unknown = oldItem("othermod:ghost", false);
        String unknownBefore = unknown.method_57353().toString();
        class_2487 tag = new class_2487();
        tag.method_25927("UUID", UUID.randomUUID());
        class_1799 component = new class_1799(PPRegistry.PET_ITEM.get());
        component.method_57379(PPRegistry.PET_DATA_COMPONENT.get(), new PetDataComponent(tag, 1));
        // A round trip through save and parse, so the stack is read like a loaded one.
        component = class_1799.parse(component.save());

        // get upgrades the stack in place; its result is not needed.
        for (class_1799 stack : List.of(named, plain, unknown, component)) EntityDataComponent.get(stack, TestHost.server.overworld);

        UUID namedId = named.method_57824(CommonRegistry.ENTITY_DATA_COMPONENT.get()).getTag().method_25926("UUID");
        // The pet's "CustomName" replaces the item's "Old name", and only the "other" key stays in
        // custom data.
        assertEquals("Rex", named.method_57824(class_9334.field_49631).getString());
        assertEquals("{other:1}", named.method_57824(class_9334.field_49628).toString());
        assertTrue(CACHE.isValidPet(namedId) && CACHE.isInItem(namedId));
        assertEquals(Alexandria.VERSION, named.method_57824(CommonRegistry.ENTITY_DATA_COMPONENT.get()).version);
        // With nothing else in custom data, both custom data and the item name are removed.
        assertNull(plain.method_57824(class_9334.field_49628));
        assertNull(plain.method_57824(class_9334.field_49631));
        // An unknown type leaves the stack exactly as it was.
        assertEquals(unknownBefore, unknown.method_57353().toString());
        EntityDataComponent upgraded = component.method_57824(CommonRegistry.ENTITY_DATA_COMPONENT.get());
        assertEquals(tag, upgraded.getTag());
        // The old component's tag and its version 1 carry over, and the old component is removed.
        assertEquals(1, upgraded.version);
        assertFalse(component.method_57826(PPRegistry.PET_DATA_COMPONENT.get()));
    }

    @Test
    void replaceWolfMovesThePetToItsNewId() throws Exception {
        class_1321 old = pet(WOLF, TestHost.player);
        CACHE.cache(old);
        Path file = TestHost.server.method_27050(new class_5218("data/pets")).resolve(TestHost.player.method_5667() + ".pets");
        // saveOldPet waits for the write, so the file holds the old id before replaceWolf runs.
        PlayerPets.saveOldPet(old.method_5667().toString(), file);
        class_1321 replacement = pet(WOLF, TestHost.player);

        CACHE.replaceWolf(TestHost.player, old.method_5667(), replacement);

        assertFalse(CACHE.isValidPet(old.method_5667()));
        assertEquals(replacement, CACHE.getPet(replacement.method_5667()));
        // The load runs on the same file thread, behind any file work queued before it.
        assertEquals(List.of(replacement.method_5667().toString()), PlayerPets.loadPetAsync(file).get());
    }
}
