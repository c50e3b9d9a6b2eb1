// Stand-in for Doggy Talents' respawn data (not served here): the dog's saved data under "data".
package doggytalents.common.storage;

import doggytalents.common.entity.Dog;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class DogRespawnData {
    private final UUID dogId;
    private class_2487 data;

    DogRespawnData(UUID dogId, class_2487 data) {
        this.dogId = dogId;
        this.data = data;
    }

    public UUID getDogId() {
        return dogId;
    }

    public class_2487 write(class_2487 tag) {
        tag.method_10566("data", data.method_10553());
        return tag;
    }

    public void read(class_2487 tag) {
        data = tag.method_10562("data");
    }

    public Dog respawn(class_3218 level, class_1657 player, class_2338 pos) {
        Dog dog = Dog.TYPE.method_5883(level);
        dog.method_5651(data);
        dog.method_33574(class_243.method_24953(pos));
        return level.method_8649(dog) ? dog : null;
    }
}
