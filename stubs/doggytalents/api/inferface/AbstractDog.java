// Stand-in for Doggy Talents' dog base class (not served here).
package doggytalents.api.inferface;

import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1937;

public abstract class AbstractDog extends class_1321 {
    protected AbstractDog(class_1299<? extends AbstractDog> type, class_1937 level) {
        super(type, level);
    }
}
