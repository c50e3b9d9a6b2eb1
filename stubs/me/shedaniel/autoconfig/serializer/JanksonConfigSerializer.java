// Stand-in for Cloth Config's AutoConfig JanksonConfigSerializer (not served here).
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import me.shedaniel.autoconfig.annotation.Config;

public class JanksonConfigSerializer<T> {
    private final Path path;
    private final Class<T> configClass;

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        // Resolved against the working directory here, where Cloth Config uses the loader's config
        // folder.
        this.path = Paths.get("config", definition.name() + ".json5");
        this.configClass = configClass;
    }

    public T load() {
        Jankson jankson = Jankson.builder().build();
        try {
            JsonObject json = Files.exists(path) ? jankson.load(path.toFile()) : new JsonObject();
            T config = jankson.fromJson(json, configClass);
            Files.createDirectories(path.getParent());
            Files.writeString(path, jankson.toJson(config).toJson(true, true));
            return config;
        } catch (IOException | SyntaxError e) {
            throw new RuntimeException(e);
        }
    }
}
