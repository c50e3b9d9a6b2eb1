/*
 * Calls the pet mixins' handlers directly, through reflection, on test entities. It checks how
 * taming, reading saved data, removal and death loot feed the pet CACHE and the per-owner pet
 * files. Every handler gets a new cancellable callback as its last argument. petsOf reads the
 * owner's file under the server's data/pets folder. Any blacklist set inside a test is emptied
 * again before that test ends.
 */
package com.lansavik.pickablepets.mixins;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static com.lansavik.pickablepets.TestHost.WOLF;
import static com.lansavik.pickablepets.TestHost.pet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.pickablepets.TestHost;
import com.lansavik.pickablepets.data.PlayerPets;

import dev.architectury.networking.NetworkManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5218;
import net.minecraft.class_7298;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class MixinsTest extends TestHost {
    /**
     * A horse entity type, so the AbstractHorseMixin handlers get a horse as receiver.
     */
    static final class_1299<class_1496> HORSE = new class_1299<>("minecraft:horse", class_1496::new, 1.4F, 1.6F);

    // Calls the handler where Mixin would, on the entity, which the stand-in makes an instance of the mixin class.
    static CallbackInfo hook(Class<?> mixin, String handler, Object entity, Object... args) throws Exception {
        // tameWithName handlers get a CallbackInfoReturnable<Boolean>, the others a plain
        // CallbackInfo. The second argument true makes the callback cancellable, which the
        // isCancelled checks below rely on.
        CallbackInfo callback = handler.startsWith("tameWithName") ? new CallbackInfoReturnable<Boolean>(handler, true) : new CallbackInfo(handler, true);
        // Every declared method with this name is invoked, so overloads sharing a name would each
        // run with the same callback.
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                // copyOf leaves one null slot at the end, which is then filled with the callback.
                Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
                all[args.length] = callback;
                method.invoke(entity, all);
            }
        }
        return callback;
    }

    static List<String> petsOf(UUID owner) throws Exception {
        // A file that doesn't exist loads as an empty list, so an owner with no recorded pets
        // gives [].
        return PlayerPets.loadPetAsync(TestHost.server.method_27050(new class_5218("data/pets")).resolve(owner + ".pets")).get();
    }

    @Test
    void tamingRecordsThePetOnceAndSkipsTheRest() throws Exception {
        UUID owner = TestHost.player.method_5667();
        class_1321 wolf = pet(WOLF, TestHost.player);
        hook(TamableAnimalMixin.class, "tame_pets", wolf, TestHost.player);
        hook(TamableAnimalMixin.class, "tame_pets", wolf, TestHost.player);
        class_1496 horse = HORSE.method_5883(level);
        horse.owner = owner;
        hook(AbstractHorseMixin.class, "tameWithName_pets", horse, TestHost.player);
        assertTrue(CACHE.isPetUpdated(wolf.method_5667()) && CACHE.isPetUpdated(horse.method_5667()));
        // Calling tame_pets twice on the same wolf still leaves one line, so the file is exactly
        // the wolf and then the horse.
        assertEquals(List.of(wolf.method_5667().toString(), horse.method_5667().toString()), petsOf(owner));

        // This wolf is created in a second class_1937 built from level rather than in level
        // itself, and the handler must skip it.
        class_1321 client = WOLF.method_5883(new class_1937(level));
        client.owner = owner;
        class_1321 ownerless = pet(WOLF, null);
        class_1321 blacklisted = pet(WOLF, TestHost.player);
        class_1321 otherMod = pet(new class_1299<>("othermod:fox", class_1321::new, 0.6F, 0.7F), TestHost.player);
        CONFIG.BlacklistedPets = List.of("minecraft:wolf");
        CONFIG.BlacklistedMods = List.of("othermod");
        for (class_1321 skipped : List.of(client, ownerless, blacklisted, otherMod)) {
            hook(TamableAnimalMixin.class, "tame_pets", skipped, TestHost.player);
            assertFalse(CACHE.isValidPet(skipped.method_5667()));
        }
        CONFIG.BlacklistedPets = List.of();
        CONFIG.BlacklistedMods = List.of();
        // Still two lines after the loop, so none of the skipped pets was written to the owner's
        // file.
        assertEquals(2, petsOf(owner).size());
    }

    @Test
    void loadingRegistersPetsSavedBeforeTrackingOnce() throws Exception {
        UUID owner = UUID.randomUUID();
        class_1321 old = pet(WOLF, null);
        class_2487 saved = new class_2487();
        saved.method_25927("Owner", owner);
        hook(TamableAnimalMixin.class, "readAdditionalSaveData_pets", old, saved);
        class_1496 horse = HORSE.method_5883(level);
        hook(AbstractHorseMixin.class, "readAdditionalSaveData_pets", horse, saved);
        assertTrue(CACHE.isPetUpdated(old.method_5667()) && CACHE.isPetUpdated(horse.method_5667()));
        assertEquals(List.of(old.method_5667().toString(), horse.method_5667().toString()), petsOf(owner));

        // Already recorded, no owner, being revived, blacklisted: none is recorded under the other owner.
        UUID other = UUID.randomUUID();
        class_2487 otherTag = new class_2487();
        otherTag.method_25927("Owner", other);
        // Each call gets its own copy of otherTag, since the handler can change the tag it reads,
        // as the dog_reviving case shows.
        hook(TamableAnimalMixin.class, "readAdditionalSaveData_pets", old, otherTag.method_10553());
        class_1321 ownerless = pet(WOLF, null);
        hook(TamableAnimalMixin.class, "readAdditionalSaveData_pets", ownerless, new class_2487());
        class_2487 reviving = otherTag.method_10553();
        reviving.method_10556("dog_reviving", true);
        class_1321 dog = pet(WOLF, null);
        hook(TamableAnimalMixin.class, "readAdditionalSaveData_pets", dog, reviving);
        // The handler is expected to strip the dog_reviving flag from the tag it was given.
        assertFalse(reviving.method_10545("dog_reviving"));
        CONFIG.BlacklistedPets = List.of("minecraft:wolf");
        class_1321 blacklisted = pet(WOLF, null);
        hook(TamableAnimalMixin.class, "readAdditionalSaveData_pets", blacklisted, otherTag.method_10553());
        CONFIG.BlacklistedPets = List.of();
        for (class_1321 skipped : List.of(ownerless, dog, blacklisted)) assertFalse(CACHE.isValidPet(skipped.method_5667()));
        assertEquals(List.of(), petsOf(other));
    }

    @Test
    void aKilledPetIsMarkedDeadAndARevivedOneDropsNothing() throws Exception {
        class_1321 pet = pet(WOLF, TestHost.player);
        CACHE.cache(pet);
        // Two removals that must not mark anything dead. The first is the cached pet removed for
        // the other reason. The second is an uncached pet removed for the reason that does count
        // below.
        for (Object[] skipped : new Object[][]{{pet, class_1297.class_5529.field_26999}, {pet(WOLF, TestHost.player), class_1297.class_5529.field_26998}}) {
            hook(EntityMixin.class, "remove_Impl", skipped[0], skipped[1]);
        }
        class_1321 client = WOLF.method_5883(new class_1937(level));
        CACHE.cache(client);
        // The counting reason on a cached wolf in the second level also leaves it alive.
        hook(EntityMixin.class, "remove_Impl", client, class_1297.class_5529.field_26998);
        assertTrue(CACHE.isPetAlive(pet.method_5667()) && CACHE.isPetAlive(client.method_5667()));
        NetworkManager.SENT_TO_PLAYERS.clear();

        // The counting reason applied to the cached pet in level is what marks it dead.
        hook(EntityMixin.class, "remove_Impl", pet, class_1297.class_5529.field_26998);

        assertFalse(CACHE.isPetAlive(pet.method_5667()));
        // Counts update packets naming this pet and expects as many as there are players in the
        // level.
        assertEquals(level.method_18456().size(), NetworkManager.SENT_TO_PLAYERS.stream()
                .filter(sent -> sent.getValue() instanceof ClientUpdatePacket.Payload update && update.id().equals(pet.method_5667())).count());
        // The pet is dead and not revived, so its death loot must not be cancelled; after
        // revivePet the same call is cancelled.
        assertFalse(hook(LivingEntityMixin.class, "dropAllDeathLoot_pets", pet, level, null).isCancelled());
        CACHE.revivePet(pet.method_5667());
        assertTrue(hook(LivingEntityMixin.class, "dropAllDeathLoot_pets", pet, level, null).isCancelled());
    }

    @Test
    void anAllayIsOwnedByThePlayerItLikes() {
        class_7298 allay = new class_1299<>("minecraft:allay", class_7298::new, 0.35F, 0.6F).method_5883(level);
        assertNull(allay.method_35057());
        assertNull(allay.method_6139());
        allay.likedPlayer = TestHost.player.method_5667();
        assertSame(TestHost.player, allay.method_35057());
        assertEquals(TestHost.player.method_5667(), allay.method_6139());
    }
}
