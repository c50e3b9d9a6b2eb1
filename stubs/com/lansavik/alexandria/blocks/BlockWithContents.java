// Stand-in for the Alexandria library's block with a block entity (not served here).
package com.lansavik.alexandria.blocks;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_5558;

public abstract class BlockWithContents extends class_2248 implements class_2343 {
    public BlockWithContents(class_2251 properties) {
        super(properties);
    }

    protected abstract <E extends class_2586, A extends class_2586> class_5558<A> createTicker(class_2591<A> blockEntityType);

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return createTicker(type);
    }
}
