// Stand-in for Minecraft's level chunk (not served here): a view of its level.
package net.minecraft;

public class class_2818 {
    private final class_1937 level;

    class_2818(class_1937 level) {
        this.level = level;
    }

    /**
     * The creation type is ignored here. In Minecraft it decides whether a missing block entity is
     * created.
     */
    public class_2586 method_12201(class_2338 pos, class_2819 creationType) {
        return level.method_8321(pos);
    }

    public enum class_2819 {
        field_12860
    }
}
