package com.lansavik.pickablepets.data;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

/**
 * Rewrites item stacks saved in the old form ("id", a byte "Count" and maybe a "tag") anywhere inside a tag to the
 * current one: an int "count", and the old "tag" kept as the custom data component under "components".
 */
public class ItemTagFixer {

    /**
     * Nested tags are fixed before the tag itself. So an item saved inside another item's "tag" is
     * already rewritten when that "tag" is moved into custom data. The tag's own keys change only
     * after the walk, never while its key set is being iterated.
     */
    public static class_2487 fixItemTag(class_2487 tag) {
        for (String key : tag.method_10541()) {
            if (tag.method_10573(key, 10)) {
                fixItemTag(tag.method_10562(key));
            } else if (tag.method_10573(key, 9)) {
                for (class_2520 entry : tag.method_10554(key, 10)) {
                    if (entry instanceof class_2487 entryTag)
                        fixItemTag(entryTag);
                }
            }
        }

        // A stack is recognised only by a string "id" and a byte "Count". One already holding an
        // int "count" is left alone, so a second run changes nothing.
        if (tag.method_10573("id", 8) && tag.method_10573("Count", 1)) {
            // The byte becomes an int of the same value: Count 1b gives count 1.
            tag.method_10569("count", tag.method_10571("Count"));
            tag.method_10551("Count");
            if (tag.method_10573("tag", 10)) {
                // An existing "components" tag is kept and extended. The put below attaches it in
                // case the getter returned a new one that is not yet in the tag.
                class_2487 components = tag.method_10562("components");
                components.method_10566("minecraft:custom_data", tag.method_10562("tag"));
                tag.method_10566("components", components);
                tag.method_10551("tag");
            }
        }
        return tag;
    }
}
