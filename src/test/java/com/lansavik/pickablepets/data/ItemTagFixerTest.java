/*
 * Checks ItemTagFixer.fixItemTag on a tag holding two diamond stacks. One is in the older layout
 * inside a list under ArmorItems: it must come out with an int count and its old tag data under
 * components. The other is already in the newer layout and must still equal a freshly built one.
 */
package com.lansavik.pickablepets.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.junit.jupiter.api.Test;

class ItemTagFixerTest {
    /**
     * Builds the same stack of 3 in either layout. The old layout has a byte Count and a tag
     * compound holding note=kept. The new layout has only an int count.
     */
    private static class_2487 stack(boolean old) {
        class_2487 stack = new class_2487();
        stack.method_10582("id", "minecraft:diamond");
        if (old) {
            stack.method_10567("Count", (byte) 3);
            class_2487 data = new class_2487();
            data.method_10582("note", "kept");
            stack.method_10566("tag", data);
        } else {
            stack.method_10569("count", 3);
        }
        return stack;
    }

    @Test
    void rewritesAnOldStackInsideAListAndLeavesACurrentOneAlone() {
        class_2487 tag = new class_2487();
        class_2499 list = new class_2499();
        list.add(stack(true));
        tag.method_10566("ArmorItems", list);
        tag.method_10566("current", stack(false));

        // List type 10 asks for compound entries, so element 0 is the rewritten stack.
        class_2487 fixed = (class_2487) ItemTagFixer.fixItemTag(tag).method_10554("ArmorItems", 10).get(0);

        assertEquals(3, fixed.method_10550("count"));
        assertFalse(fixed.method_10545("Count") || fixed.method_10545("tag"));
        assertEquals("kept", fixed.method_10562("components").method_10562("minecraft:custom_data").method_10558("note"));
        assertEquals(stack(false), tag.method_10562("current"));
    }
}
