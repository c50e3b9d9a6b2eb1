// Example host, a stand-in for the Fabric loader and the game's start-up (not served here): it reads fabric.mod.json
// from the class path, calls the mods' main then client entrypoints, and starts and stops the stand-in server on a
// world folder, printing what it did.
package host;

import blue.endless.jankson.JsonArray;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;

import com.lansavik.alexandria.data.CachedEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        // The ExampleHost and Fabric loader stubs below diverge from the real classes in these
        // ways.
        Path world = Path.of(args.length > 0 ? args[0] : "world");
        startMod();
        class_2378.REGISTRIES.forEach((key, registry) -> registry.entries.keySet().forEach(id -> {
            if (id.namespace().equals("pickablepets")) System.out.println("Registered " + key.method_29177().path() + " " + id);
        }));
        Path config = Path.of("config", "pickablepets.json5");
        System.out.println("Config file " + config.toAbsolutePath() + ":\n" + Files.readString(config));
        MinecraftServer server = startServer(world);
        CachedEntities.CACHES.forEach((key, cache) -> System.out.println("Loaded " + cache.size() + " cached " + key));
        server.stop();
        try (Stream<Path> files = Files.walk(world)) {
            files.filter(Files::isRegularFile).forEach(file -> System.out.println("Saved " + file));
        }
    }

    // Calls every entrypoint of the kind in the fabric.mod.json files on the class path.
    private static void callEntrypoints(String kind) throws ReflectiveOperationException {
        for (JsonObject mod : FabricLoader.getInstance().getMods()) {
            JsonObject entrypoints = mod.getObject("entrypoints");
            if (entrypoints == null || !(entrypoints.get(kind) instanceof JsonArray classes)) continue;
            for (JsonElement name : classes) {
                Object entrypoint = Class.forName(((JsonPrimitive) name).asString()).getConstructor().newInstance();
                // Calls go by the interfaces an object implements, not by its kind: a main
                // entrypoint that is also a ClientModInitializer runs both, unlike Fabric.
                if (entrypoint instanceof ModInitializer main) main.onInitialize();
                if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
            }
        }
    }

    public static void startMod() throws ReflectiveOperationException {
        callEntrypoints("main");
        callEntrypoints("client");
    }

    // Starts the server on the world folder (the registered caches load), with the client's level mirroring it.
    public static MinecraftServer startServer(Path world) {
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        class_310.method_1551().field_1687 = new class_1937(server.overworld);
        return server;
    }
}
