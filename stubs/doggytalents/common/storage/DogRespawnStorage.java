// Stand-in for Doggy Talents' respawn storage (not served here): one per level, a dog's respawn data by its id.
package doggytalents.common.storage;

import doggytalents.common.entity.Dog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class DogRespawnStorage {
    private static final Map<class_3218, DogRespawnStorage> STORAGES = new WeakHashMap<>();
    private final Map<UUID, DogRespawnData> data = new HashMap<>();

    public static DogRespawnStorage get(class_3218 level) {
        return STORAGES.computeIfAbsent(level, l -> new DogRespawnStorage());
    }

    public DogRespawnData getData(UUID id) {
        return data.get(id);
    }

    public void remove(UUID id) {
        data.remove(id);
    }

    public void putData(Dog dog) {
        data.put(dog.method_5667(), new DogRespawnData(dog.method_5667(), dog.method_5647(new class_2487())));
    }
}
