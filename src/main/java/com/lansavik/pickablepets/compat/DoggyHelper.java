/*
 * Connects pets to the Doggy Talents API: it recognises its dogs, reads their owner UUID, and
 * brings a dead dog back from that mod's respawn storage. Reviving first flags the cache entry as
 * revived. If there is no respawn data, or the respawn fails, it re-caches cachedPet and returns
 * null. On success it deletes the respawn record and moves the cache entry over to the new dog.
 */
package com.lansavik.pickablepets.compat;

import com.lansavik.pickablepets.PickablePets;

import doggytalents.api.inferface.AbstractDog;
import doggytalents.common.entity.Dog;
import doggytalents.common.storage.DogRespawnData;
import doggytalents.common.storage.DogRespawnStorage;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class DoggyHelper {
    public static boolean isFromMod(class_1309 pet) {
        return pet instanceof AbstractDog;
    }

    public static UUID getOwnerUUID(class_1309 pet) {
        return ((AbstractDog) pet).method_6139();
    }

    public static class_1309 reviveDog(class_1309 cachedPet, UUID cachedID, class_1657 player, class_3218 level, class_2338 spawnPos) {
        // The revive flag is set before the lookup, so each failure path below calls cache with
        // cachedPet again.
        PickablePets.CACHE.revivePet(cachedID);
        var storage = DogRespawnStorage.get(level);
        DogRespawnData data = storage.getData(cachedID);
        if (data == null) {
            PickablePets.CACHE.cache(cachedPet);
            return null;
        }
        //TODO: Check if needed
        var tag = data.write(new class_2487());
        tag.method_10562("data").method_10556("dog_reviving", true);
        data.read(tag);

        // The dog is spawned one block above spawnPos.
        Dog dog = data.respawn(level, player, spawnPos.method_10084());
        if (dog == null) {
            PickablePets.CACHE.cache(cachedPet);
            return null;
        }
        // The respawn record is removed only after a successful respawn. A failed attempt leaves
        // it in storage.
        storage.remove(data.getDogId());
        // The cast requires player to be a class_3222; any other player type throws
        // ClassCastException.
        PickablePets.CACHE.replaceWolf((class_3222) player, cachedID, dog);
        return dog;
    }
}
