// Stand-in for Minecraft's level (not served here): blocks, block entities and entities in maps. A client level
// made from a server level shares its maps, as the client's copy would mirror it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1922, class_1924 {
    public final boolean field_9236;
    final Map<class_2338, class_2680> blocks;
    final Map<class_2338, class_2586> blockEntities;
    final Map<UUID, class_1297> entities;
    private final MinecraftServer server;
    private final class_5321<class_1937> dimension;

    protected class_1937(MinecraftServer server, class_5321<class_1937> dimension) {
        this(server, dimension, false, new HashMap<>(), new HashMap<>(), new ConcurrentHashMap<>());
    }

    public class_1937(class_1937 mirrored) {
        this(mirrored.server, mirrored.dimension, true, mirrored.blocks, mirrored.blockEntities, mirrored.entities);
    }

    private class_1937(MinecraftServer server, class_5321<class_1937> dimension, boolean client, Map<class_2338, class_2680> blocks,
                       Map<class_2338, class_2586> blockEntities, Map<UUID, class_1297> entities) {
        this.server = server;
        this.dimension = dimension;
        this.field_9236 = client;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
        this.entities = entities;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public class_3695 method_16107() {
        return new class_3695();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_2818 method_8500(class_2338 pos) {
        // A new chunk object each call, not a stored chunk as in the game.
        return new class_2818(this);
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.putIfAbsent(entity.method_5667(), entity) != null) return false;
        entity.field_6002 = this;
        return true;
    }

    public class_1297 getEntity(UUID id) {
        return entities.get(id);
    }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        entities.values().forEach(e -> {
            if (e instanceof class_1657 player) players.add(player);
        });
        return players;
    }

    @Override
    public class_1657 method_18470(UUID id) {
        return entities.get(id) instanceof class_1657 player ? player : null;
    }

    public boolean method_18026(class_238 box) {
        for (var block : blocks.entrySet()) {
            class_265 shape = block.getValue().method_26220(this, block.getKey());
            // Checks block shapes only; the game also counts colliding entities and the world
            // border.
            if (!shape.method_1110() && shape.box().move(block.getKey()).intersects(box)) return false;
        }
        return true;
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 entityBlock) {
            class_2586 blockEntity = entityBlock.method_10123(pos, state);
            blockEntity.field_11863 = this;
            blockEntities.put(pos, blockEntity);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        server.runTasks();
        blockEntities.forEach((pos, blockEntity) -> {
            class_2680 state = method_8320(pos);
            class_5558 ticker = ((class_2343) state.method_26204()).method_31645(this, state, blockEntity.method_11017());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        });
    }

    public class_9062 useBlock(class_1657 player, class_2338 pos) {
        class_2680 state = method_8320(pos);
        return state.method_26204().method_55765(player.method_31548().method_5438(0), state, this, pos, player, class_1268.field_5808, new class_3965());
    }
}
