// Stand-in for the Alexandria library's entity cache (not served here): every registered cache is loaded from the
// world's data folder when the server starts and saved there when it saves or stops.
package com.lansavik.alexandria.data;

import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.registry.CommonRegistry;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public abstract class CachedEntities<E extends class_1297, I extends EntityInfo<E>> {
    public static final Map<String, CachedEntities<?, ?>> CACHES = new LinkedHashMap<>();
    protected Map<UUID, I> cachedEntities = new HashMap<>();
    protected class_3218 overworldLevel;
    private final Function<E, I> infoFactory;

    static {
        MinecraftServer.STARTED.add(server -> CACHES.values().forEach(cache -> {
            cache.overworldLevel = server.overworld;
            cache.load(folder(server), server);
        }));
        MinecraftServer.SAVING.add(server -> CACHES.values().forEach(cache -> cache.save(folder(server))));
    }

    protected CachedEntities(Function<E, I> infoFactory) {
        this.infoFactory = infoFactory;
    }

    private static Path folder(MinecraftServer server) {
        return server.method_27050(new class_5218("data/alexandria"));
    }

    public static void registerCache(String key, CachedEntities<?, ?> cache) {
        CACHES.put(key, cache);
    }

    public abstract String getKey();

    public int size() {
        return cachedEntities.size();
    }

    public abstract void save(Path folder);

    public abstract void load(Path folder, MinecraftServer server);

    public void cache(E entity) {
        if (!extraChecks(entity)) return;
        I info = cachedEntities.get(entity.method_5667());
        if (info != null) info.updateEntity(entity);
        else cachedEntities.put(entity.method_5667(), createEntityInfo(entity));
    }

    public I createEntityInfo(E entity) {
        return infoFactory.apply(entity);
    }

    public I getEntityInfo(UUID id) {
        return cachedEntities.get(id);
    }

    public class_1799 createItemStack(E entity, class_1799 stack) {
        class_2487 tag = new class_2487();
        entity.method_5662(tag);
        stack.method_57379(CommonRegistry.ENTITY_DATA_COMPONENT.get(), EntityDataComponent.fromTag(tag));
        if (entity.customName != null) stack.method_57379(class_9334.field_49631, entity.customName);
        return stack;
    }

    public E getEntity(class_1799 stack, class_1937 level) {
        EntityDataComponent data = EntityDataComponent.get(stack, level);
        if (data == null || !data.getTag().method_25928("UUID")) return null;
        I info = cachedEntities.get(data.getTag().method_25926("UUID"));
        if (info != null) return info.getEntity();
        E entity = EntityInfo.create(data.getTag().method_10558("id"), data.getTag(), level);
        if (entity == null) return null;
        cache(entity);
        return entity;
    }

    public class_2561 getEntityName(UUID id) {
        I info = cachedEntities.get(id);
        return info == null || info.getEntity() == null ? class_2561.method_43473() : info.getEntity().method_5476();
    }

    public void sendToAll(class_1937 level, UUID id) {
        level.method_18456().forEach(player -> sendCachedEntity((class_3222) player, id));
    }

    public void sendRemoveEntity(class_1937 level, UUID id) {
        level.method_18456().forEach(player -> ClientUpdatePacket.sendToPlayer(id, new class_2487(), getKey(), (class_3222) player));
    }

    public void sendCachedEntity(class_3222 player, UUID id) {
        I info = cachedEntities.get(id);
        if (info != null) ClientUpdatePacket.sendToPlayer(id, info.save(new class_2487()), getKey(), player);
    }

    // The client's side of an update. In one process the client shares this cache with the server, so an entry
    // already held is kept as it is.
    public void receiveEntity(UUID id, class_2487 tag, class_1937 level) {
        if (cachedEntities.containsKey(id)) return;
        I info = createEntityInfo(null);
        info.load(id, tag, level);
        cachedEntities.put(id, info);
    }

    protected class_1799 fixIfNeeded(class_1799 stack, class_1937 level) {
        return stack;
    }

    public void updateOldStack(class_1799 stack, class_1937 level) {
    }

    public void uncache(UUID id, class_1937 level) {
        cachedEntities.remove(id);
    }

    protected boolean extraChecks(E entity) {
        return true;
    }

    public void receiveRemoveEntity(UUID id) {
        cachedEntities.remove(id);
    }
}
