package com.lansavik.pickablepets;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1299;
import net.minecraft.class_3218;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod as the example host does, in this test JVM: the config file written first (null keeps the
 * defaults), then the entrypoints, then the server on a world folder with one player who is the client's.
 * Test classes that extend it start so with the defaults.
 */
public abstract class TestHost {
    @TempDir
    public static Path world;
    public static class_3218 level;
    public static final class_1299<class_1321> WOLF = new class_1299<>("minecraft:wolf", class_1321::new, 0.6F, 0.85F);
    public static MinecraftServer server;
    public static class_3222 player;

    @BeforeAll
    static void startWithDefaults() throws Exception {
        start(world, null);
    }

    /**
     * Callable again with another world and config, as ReviveAltarOffTest does.
     */
    public static void start(Path world, String config) throws Exception {
        Path file = Path.of("config", "pickablepets.json5");
        // Deleted first so one test's config never carries over into the next start.
        Files.deleteIfExists(file);
        if (config != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        ExampleHost.startMod();
        server = ExampleHost.startServer(world);
        level = server.overworld;
        player = join("Steve");
        // The server player is also the client's player, so client and server code in this JVM act
        // on the same object.
        class_310.method_1551().field_1724 = player;
    }

    public static class_3222 join(String name) {
        return new class_3222(server.overworld, name);
    }

    // A pet of the type in the overworld, tamed by the owner (none for null).
    public static <T extends class_1321> T pet(class_1299<T> type, class_1657 owner) {
        T pet = type.method_5883(server.overworld);
        // A null owner leaves the pet untamed.
        pet.owner = owner == null ? null : owner.method_5667();
        server.overworld.method_8649(pet);
        return pet;
    }
}
