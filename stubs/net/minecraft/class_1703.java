// Stand-in for Minecraft's container menu (not served here).
package net.minecraft;

public abstract class class_1703 {
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int containerId) {
        this.type = type;
        this.field_7763 = containerId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public abstract class_1799 method_7601(class_1657 player, int index);

    public abstract boolean method_7597(class_1657 player);

    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // First onto stacks of the same item, then into empty slots that take it.
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(reverse ? end - 1 - k : start + k);
                class_1799 held = slot.method_7677();
                // The slot's own limit, which the game also applies, is not consulted.
                int max = Math.min(64, stack.maxStackSize());
                if (pass == 0 && !held.method_7960() && class_1799.sameItemSameComponents(stack, held) && held.method_7947() < max) {
                    int n = Math.min(max - held.method_7947(), stack.method_7947());
                    held.method_7939(held.method_7947() + n);
                    stack.method_7934(n);
                    slot.method_7668();
                    moved = true;
                } else if (pass == 1 && held.method_7960() && slot.method_7680(stack)) {
                    class_1799 placed = stack.method_7972();
                    placed.method_7939(Math.min(max, stack.method_7947()));
                    stack.method_7934(placed.method_7947());
                    slot.method_7673(placed);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
