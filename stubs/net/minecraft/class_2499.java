// Stand-in for Minecraft's list NBT tag (not served here).
package net.minecraft;

import java.util.ArrayList;

/**
 * Elements of any mix of types are accepted here. Minecraft's list tag rejects one whose type
 * differs from the list's.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(tag -> copy.add(tag instanceof class_2487 c ? c.method_10553() : ((class_2499) tag).copy()));
        return copy;
    }
}
