// Stand-in for Minecraft's allay brain (not served here).
package net.minecraft;

import java.util.Optional;

public class class_7299 {
    public static Optional<class_3222> method_43093(class_1309 allay) {
        // Reads a field here instead of the brain memory Minecraft uses.
        class_7298 liking = (class_7298) allay;
        if (liking.likedPlayer == null) return Optional.empty();
        return allay.method_37908().method_18470(liking.likedPlayer) instanceof class_3222 player ? Optional.of(player) : Optional.empty();
    }
}
