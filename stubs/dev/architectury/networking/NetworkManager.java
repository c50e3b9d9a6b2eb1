// Stand-in for Architectury's network manager (not served here): an in-process loopback. Each payload is encoded and
// decoded through its codec; a client-bound one reaches this process's client only when sent to its player.
package dev.architectury.networking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class NetworkManager {
    /**
     * Each payload given to sendToPlayer is recorded here, delivered or not; Architectury's
     * manager keeps no such list.
     */
    public static final List<Map.Entry<class_3222, class_8710>> SENT_TO_PLAYERS = new ArrayList<>();
    private static final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> CODECS = new HashMap<>();
    private static final Map<Side, Map<class_8710.class_9154<?>, NetworkReceiver<?>>> RECEIVERS = Map.of(Side.C2S, new HashMap<>(), Side.S2C, new HashMap<>());

    public enum Side {
        C2S, S2C
    }

    public static Side c2s() {
        return Side.C2S;
    }

    public static Side s2c() {
        return Side.S2C;
    }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        CODECS.put(type, codec);
        RECEIVERS.get(side).put(type, receiver);
    }

    public static <T extends class_8710> void registerS2CPayloadType(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        CODECS.put(type, codec);
    }

    public static void sendToServer(class_8710 payload) {
        deliver(Side.C2S, payload, class_310.method_1551().field_1724);
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        synchronized (SENT_TO_PLAYERS) {
            SENT_TO_PLAYERS.add(Map.entry(player, payload));
        }
        if (player == class_310.method_1551().field_1724) deliver(Side.S2C, payload, player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Side side, class_8710 payload, class_1657 player) {
        class_9139 codec = CODECS.get(payload.method_56479());
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        NetworkReceiver receiver = RECEIVERS.get(side).get(payload.method_56479());
        // The receiver runs at once inside the sender's call, whereas with Architectury the other
        // side handles the packet only after it crosses the connection.
        if (receiver != null) receiver.receive(codec.decode(buffer), (PacketContext) () -> player);
    }

    public interface PacketContext {
        class_1657 getPlayer();
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }
}
