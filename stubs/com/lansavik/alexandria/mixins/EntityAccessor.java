// Stand-in for the Alexandria library's entity accessor mixin (not served here); the stand-in entity implements it.
package com.lansavik.alexandria.mixins;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public interface EntityAccessor {
    void invokeSetLevel(class_1937 level);

    void setRemovalReason(class_1297.class_5529 reason);
}
