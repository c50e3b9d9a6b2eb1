// Stand-in for Doggy Talents' dog (not served here): a dog leaving a server level leaves its respawn data behind.
package doggytalents.common.entity;

import doggytalents.api.inferface.AbstractDog;
import doggytalents.common.storage.DogRespawnStorage;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class Dog extends AbstractDog {
    public static final class_1299<Dog> TYPE = new class_1299<>("doggytalents:dog", Dog::new, 0.6F, 0.85F);

    public Dog(class_1299<? extends Dog> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5650(class_5529 reason) {
        if (method_37908() instanceof class_3218 level) DogRespawnStorage.get(level).putData(this);
        super.method_5650(reason);
    }
}
