/*
 * Handles a client's request to revive a cached dead pet at a revive altar. The server checks that
 * the pet is cached and dead. It also checks that the sender owns it and has that altar's menu
 * open with a revive item. It then searches a 5x5 grid at the altar's height for a spot the pet's
 * type fits. If none exists, the player gets the "spawn" message. Otherwise a task on the server
 * executor spawns the pet, updates the cache, takes one item from the altar's first slot and sends
 * the pet's info to every player in the level.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.compat.DoggyHelper;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6025;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class RevivePacket {
    private static final class_2960 PACKET_ID = class_2960.method_60655(PickablePets.MOD_ID, "revive");
    private static final class_8710.class_9154<RevivePayload> TYPE = new class_8710.class_9154<>(PACKET_ID);
    private static final class_9139<class_2540, RevivePayload> CODEC = class_9139.method_56438(RevivePayload::write, RevivePayload::read);

    public static void register() {
        NetworkManager.registerReceiver(
                NetworkManager.c2s(),
                TYPE,
                CODEC,
                RevivePacket::receive);
    }

    public static void receive(RevivePayload payload, NetworkManager.PacketContext context) {
        // Same early return as AltarRequestPacket when this player check is true.
        if (context.getPlayer().method_7340()) return;

        UUID petID = payload.petId;
        class_2338 revivePos = payload.revivePos;
        class_1937 level = context.getPlayer().method_37908();
        class_1309 cachedPet = PickablePets.CACHE.getPet(petID);

        // Only cached pets that are dead can be revived
        if (cachedPet == null || PickablePets.CACHE.isPetAlive(petID)) {
            return;
        }

        // Only the pet's owner, with this altar's menu open and a revive item in its slot, can revive it
        if (!(context.getPlayer().field_7512 instanceof ReviveAltarContainer altar) || !altar.getBlockPosition().equals(revivePos)
                || !altar.hasReviveCurrency() || !context.getPlayer().method_5667().equals(((class_6025) cachedPet).method_6139()))
            return;

        // Find a free spawn pos around the altar
        class_2338 spawnPos = null;
        // x is the outer loop and z the inner one, at the altar's own y, so the first fitting cell
        // in that order wins; if offset (-2,-2) fits, it is chosen before the altar's own column
        // (0,0).
        for (int xOffset = -2; xOffset <= 2; xOffset++) {
            for (int zOffset = -2; zOffset <= 2; zOffset++) {
                // Each candidate is tested through the cached pet's entity type, so what counts as
                // free depends on that type.
                if (level.method_18026(cachedPet.method_5864().method_58629(revivePos.method_10263() + xOffset, revivePos.method_10264(), revivePos.method_10260() + zOffset))) {
                    spawnPos = new class_2338(revivePos.method_10263() + xOffset, revivePos.method_10264(), revivePos.method_10260() + zOffset);
                    break;
                }
            }
            // The inner break only leaves the z loop; this check ends the x loop as well.
            if (spawnPos != null)
                break;
        }


        // None of the 25 cells passed, so the player is told and nothing is spawned or consumed.
        if (spawnPos == null) {
            ChatPacket.sendToPlayer((class_3222) context.getPlayer(), "spawn");
            return;
        }

        class_2338 finalSpawnPos = spawnPos;
        // The spawn work is queued on the server executor and runs after receive returns.
        level.method_8503().execute(() -> {
            // Handle DoggyTalent dog revival specially
            if (PickablePets.FoundDoggy && DoggyHelper.isFromMod(cachedPet)) {
                class_1309 pet = DoggyHelper.reviveDog(cachedPet, petID, context.getPlayer(), (class_3218) level, finalSpawnPos);
                // A null result ends the task before any item is consumed or any update is sent.
                if (pet == null)
                    return;
            } else {
                // A new entity of the cached pet's type is created; the cached instance only
                // serves as the source of its data.
                class_1309 pet = (class_1309) cachedPet.method_5864().method_5883(level);
                if (pet == null)
                    return;

                ((EntityAccessor) cachedPet).setRemovalReason(null);
                ((EntityAccessor) cachedPet).invokeSetLevel(level);

                // The cached data goes through a save and load, with Sitting forced to false and
                // DeathTime reset to 0, so those values are already set when the new entity copies
                // from it.
                class_2487 petTag = cachedPet.method_5647(new class_2487());
                petTag.method_10556("Sitting", false);
                petTag.method_10575("DeathTime", (short) 0);
                cachedPet.method_5651(petTag);

                pet.method_5878(cachedPet);

                // Attributes are restored from the cache entry keyed by the cached pet's UUID.
                pet.method_6127().method_26850(PickablePets.CACHE.getPetAttributes(cachedPet.method_5667()));
                pet.method_33574(class_243.method_24953(finalSpawnPos));
                pet.method_6033(cachedPet.method_6063());
                // If the level refuses the entity, the cache stays unchanged and no item is
                // consumed.
                if (!level.method_8649(pet))
                    return;

                // The old ID is marked revived first, then the new entity is cached.
                PickablePets.CACHE.revivePet(petID);
                PickablePets.CACHE.cache(pet);
            }

            // Consume one item from the altar block entity
            class_2586 blockEntity = level.method_8500(revivePos).method_12201(revivePos, class_2818.class_2819.field_12860);
            if (blockEntity instanceof ReviveAltarBlockEntity altarEntity) {
                // The slot is copied, shrunk by one and written back through the setter; a stack
                // of 3 becomes 2, and a stack of 1 becomes empty.
                class_1799 stack = altarEntity.method_5438(0).method_7972();
                stack.method_7934(1);
                altarEntity.method_5447(0, stack);
            }

            // Update all EntityInfo values on the client
            level.method_18456().forEach(player -> ClientUpdatePacket.sendToPlayer(petID, PickablePets.CACHE.getEntityInfo(petID).save(new class_2487()), PickablePets.CACHE_KEY, (class_3222) player));
            level.method_16107().method_15407();
        });
    }

    @Environment(EnvType.CLIENT)
    public static class Client {
        /**
         * The position is only a claim; the server still checks that the sender's open altar menu
         * is at that position.
         */
        public static void sendToServer(UUID petID, class_2338 revivePos) {
            NetworkManager.sendToServer(new RevivePayload(petID, revivePos));
        }
    }

    /**
     * The UUID is written before the block position, and read in that same order.
     */
    private record RevivePayload(UUID petId, class_2338 revivePos) implements class_8710 {
        public void write(class_2540 buf) {
            buf.method_10797(petId);
            buf.method_10807(revivePos);
        }

        public static RevivePayload read(class_2540 buf) {
            return new RevivePayload(buf.method_10790(), buf.method_10811());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
