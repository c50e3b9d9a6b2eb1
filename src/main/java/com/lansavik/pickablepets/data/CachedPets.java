/*
 * Central pet cache keyed by entity UUID. It is built on the shared CachedEntities base with
 * PetInfo entries and is saved to pets.shift. Pickup, revive and compat code read and flag entries
 * through the UUID accessors; most of these return false, null, "" or an empty value, or do
 * nothing, when the UUID is absent. updateOldStack and fixIfNeeded move older item formats into
 * the shared entity data component. replaceWolf moves an entry when a revived pet comes back under
 * a new UUID. load reads pets.shift, or converts pets.dat once.
 */
package com.lansavik.pickablepets.data;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.network.RequestUpdatePacket;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_6025;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class CachedPets extends CachedEntities<class_1309, PetInfo> {

    public CachedPets() {
        super(PetInfo::new);
    }

    @Override
    public String getKey() {
        return PickablePets.CACHE_KEY;
    }

    @Override
    protected class_1799 fixIfNeeded(class_1799 stack, class_1937 level) {
        // Copies the old PET_DATA_COMPONENT tag and version into ENTITY_DATA_COMPONENT and removes
        // the old component, so a second call finds nothing to do.
        if (stack.method_57826(PPRegistry.PET_DATA_COMPONENT.get())) {
            PetDataComponent oldData = stack.method_57824(PPRegistry.PET_DATA_COMPONENT.get());
            stack.method_57379(CommonRegistry.ENTITY_DATA_COMPONENT.get(), new EntityDataComponent(oldData.tag, oldData.version));
            stack.method_57381(PPRegistry.PET_DATA_COMPONENT.get());
        }
        return stack;
    }

    @Override
    public void uncache(UUID entityID, @Nullable class_1937 level) {

    }

    @Override
    protected boolean extraChecks(class_1309 entity) {
        //Extra checks for pets (example check if ownable)
        return entity instanceof class_6025;
    }

    //Util Methods - Mostly for compat
    public boolean isValidPet(UUID petID) {
        return cachedEntities.containsKey(petID);
    }

    public class_1309 getPet(UUID petID) {
        if (cachedEntities.containsKey(petID))
            return cachedEntities.get(petID).getEntity();
        return null;
    }

    /**
     * Scans every entry. The equals call is made on ownerID, so entries with a null owner never
     * match.
     */
    public List<UUID> getPetsFrom(UUID ownerID) {
        List<UUID> pets = new ArrayList<>();
        this.cachedEntities.forEach((uuid, petInfo) -> {
            if (ownerID.equals(((class_6025) petInfo.getEntity()).method_6139()))
                pets.add(uuid);
        });
        return pets;
    }

    /**
     * On a cache miss it asks the server for the entity under CACHE_KEY and returns null for this
     * call.
     */
    @Environment(EnvType.CLIENT)
    public class_1309 getRender(UUID entityID) {
        if (this.cachedEntities.containsKey(entityID))
            return this.cachedEntities.get(entityID).getEntity();
        RequestUpdatePacket.sendToServer(entityID, PickablePets.CACHE_KEY);
        return null;
    }

    @Override
    public void updateOldStack(class_1799 itemStack, class_1937 level) {
        // Try to recover level
        if (level == null) {
            // A null level falls back to overworldLevel; if both are null the stack is left as it
            // is.
            if (overworldLevel == null) return;
            level = overworldLevel;
        }

        //Do on server
        if (level.field_9236) return;

        class_9279 customData = itemStack.method_57824(class_9334.field_49628);
        if (customData == null) return;
        class_2487 customTag = customData.method_57461();
        // A stack counts as old-format only when its custom data holds "pet_info" as a compound
        // (tag type 10).
        if (!customTag.method_10573("pet_info", 10)) return;
        class_2487 oldTag = customTag.method_10562("pet_info");
        // pp_type is renamed to entity_type before ItemTagFixer runs.
        if(oldTag.method_10545("pp_type")) {
            oldTag.method_10582("entity_type", oldTag.method_10558("pp_type"));
            oldTag.method_10551("pp_type");
        }

        oldTag = ItemTagFixer.fixItemTag(oldTag);
        Optional<class_1299<?>> entityType = class_1299.method_5898(oldTag.method_10558("pet_type"));
        // EntityType is missing so stack is broken
        if (entityType.isEmpty()) return;
        class_1309 entity = (class_1309) entityType.get().method_5883(overworldLevel);
        if (entity == null) return;
        if (!(entity instanceof class_6025)) return;

        // pet_info is removed, and the custom data component is dropped entirely when nothing else
        // is left in it.
        customTag.method_10551("pet_info");
        if (customTag.method_33133())
            itemStack.method_57381(class_9334.field_49628);
        else
            itemStack.method_57379(class_9334.field_49628, class_9279.method_57456(customTag));
        entity.method_5651(oldTag);

        // Old code but basically same -----
        if (cachedEntities.containsKey(entity.method_5667()) && oldTag.method_10550("VERSION") == 1)
            cachedEntities.get(entity.method_5667()).updateAttributes(entity);
        //------
        class_2487 newTag = new class_2487();
        // The loaded entity is saved into a fresh tag, so the stored component is in the current
        // format. The custom name is copied as literal text, and a stale name is removed.
        entity.method_5662(newTag);
        EntityDataComponent dataComponent = EntityDataComponent.fromTag(newTag);
        itemStack.method_57379(CommonRegistry.ENTITY_DATA_COMPONENT.get(), dataComponent);
        if (newTag.method_10545("CustomName"))
            itemStack.method_57379(class_9334.field_49631, class_2561.method_43470(newTag.method_10558("CustomName")));
        else {
            if (itemStack.method_57826(class_9334.field_49631))
                itemStack.method_57381(class_9334.field_49631);
        }
        cache(entity);
        // get here assumes cache has just stored an entry under the entity's UUID.
        cachedEntities.get(entity.method_5667()).setInItem(true);
    }

    public String getOwner(UUID uuid) {
        if (cachedEntities.containsKey(uuid)) return cachedEntities.get(uuid).getOwner();
        return "";
    }

    public class_2499 getPetAttributes(UUID petUUID) {
        if (cachedEntities.containsKey(petUUID)) return cachedEntities.get(petUUID).getAttributes();
        return new class_2499();
    }

    public void setPetItem(UUID uuid, boolean flag) {
        if (!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).setInItem(flag);
    }

    public boolean isInItem(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).isInItem();
    }

    public void killPet(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).markDead();
    }

    //Needed function for Compat
    public void revivePet(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).revive();
    }

    /**
     * If the dog kept oldID and is cached, only its entity is swapped. Otherwise the old key is
     * removed first; if the level or the owner is missing after that, neither key remains. If both
     * are present, a new PetInfo is stored under the new UUID, the owner's .pets file is patched
     * asynchronously, and clients are told to remove the old entity and receive the new one.
     */
    public void replaceWolf(class_3222 player, UUID oldID, class_1321 dog) {
        if (dog.method_5667().equals(oldID) && cachedEntities.containsKey(dog.method_5667())) {
            cachedEntities.get(dog.method_5667()).updateEntity(dog);
            return;
        }
        cachedEntities.remove(oldID);
        class_1937 level = dog.method_37908();
        if (level == null) {
            if (overworldLevel == null) return;
            level = overworldLevel;
        }
        if(dog.method_6139() == null) return;
        // Key change
        cachedEntities.put(dog.method_5667(), new PetInfo(dog));
        // The file sits under data/pets in the server's world directory and is named by the owner
        // UUID with a .pets extension.
        Path path = level.method_8503().method_27050(new class_5218("data/pets"));
        path = path.resolve(dog.method_6139().toString() + ".pets");
        PlayerPets.replacePetAsync(path, oldID.toString(), dog.method_5667().toString());
        // Remove old entity
        this.sendRemoveEntity(level, oldID);
        // Update cached entity
        this.sendCachedEntity(player, dog.method_5667());
    }

    public boolean isPetAlive(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).isAlive();
    }

    public void setUpdated(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).setUpdated();
    }

    public boolean isPetUpdated(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).isUpdated();
    }

    public boolean wasPetRevived(UUID uuid) {
        if (!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).wasRevived();
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void receiveRemoveEntity(UUID entityID) {

    }

    @Override
    public void save(Path path) {
        class_2499 listTag = new class_2499();
        // Each entry is written as {Key: UUID, Value: PetInfo tag}. The map is then rebuilt as a
        // TreeMap with the same entries, so later iteration runs in UUID order.
        TreeMap<UUID, PetInfo> tempMap = new TreeMap<>();
        for (Map.Entry<UUID, PetInfo> petEntry : cachedEntities.entrySet()) {
            class_2487 entryTag = new class_2487();
            entryTag.method_25927("Key", petEntry.getKey());
            entryTag.method_10566("Value", petEntry.getValue().save(new class_2487()));
            listTag.add(entryTag);
            tempMap.put(petEntry.getKey(), petEntry.getValue());
        }
        cachedEntities.clear();
        cachedEntities = new TreeMap<>();
        cachedEntities.putAll(tempMap);

        class_2487 tagToSave = new class_2487();
        tagToSave.method_10566("pets", listTag);
        // The root tag holds the "pets" list plus "version" set to Alexandria.VERSION. The
        // directory is created if missing, and an IOException is rethrown unchecked.
        tagToSave.method_10569("version", Alexandria.VERSION);
        if (!path.toFile().exists()){
            path.toFile().mkdirs();
        }
        path = path.resolve("pets.shift");
        try {
            class_2507.method_30614(tagToSave, path);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void load(Path path, MinecraftServer server) {
        // The map is reset first, so if neither file exists the cache ends up empty.
        cachedEntities = new TreeMap<>();
        boolean old = false;
        Path file = path.resolve("pets.shift");
        Path oldFile = path.resolve("pets.dat");
        // pets.dat is used only when pets.shift is absent.
        if (!file.toFile().exists()) {
            if (!oldFile.toFile().exists()) return;
            file = oldFile;
            old = true;
        }

        class_2487 tag;
        try {
            tag = class_2507.method_30613(file, class_2505.method_53898());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (tag == null) return;
        if(!tag.method_10545("pets")) return;
        cachedEntities.clear();
        // Only list elements that are compounds are loaded; anything else is skipped.
        class_2499 listTag = tag.method_10554("pets", 10);
        for (class_2520 entry : listTag) {
            if (entry instanceof class_2487 entryTag) {
                class_2487 value = entryTag.method_10562("Value");
                UUID petId = entryTag.method_25926("Key");
                // Each entry is created without an entity and then loaded from its tag against
                // overworldLevel.
                var petEntry = createEntityInfo(null);
                petEntry.load(petId, value, overworldLevel);
                cachedEntities.put(petId, petEntry);
            }
        }
        // The one-time conversion deletes pets.dat and writes pets.shift, so later loads use the
        // new file.
        if (old) {
            oldFile.toFile().delete();
            save(path);
        }
    }
}
