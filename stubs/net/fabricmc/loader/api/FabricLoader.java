// Stand-in for the Fabric loader (not served here): the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Re-reads every fabric.mod.json on each call, where the loader returns its cached mod
     * containers.
     */
    public List<JsonObject> getMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(Jankson.builder().build().load(in));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return mods;
    }

    public boolean isModLoaded(String id) {
        return getMods().stream().anyMatch(mod -> id.equals(mod.get(String.class, "id")));
    }
}
