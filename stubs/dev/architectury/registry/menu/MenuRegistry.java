// Stand-in for Architectury's menu registry (not served here): the menu is made on the server, its extra data
// written to a buffer, and the client's menu built from that buffer under the registered screen.
package dev.architectury.registry.menu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_465;

public class MenuRegistry {
    private static final Map<class_3917<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
    private static int lastContainerId;

    public static <T extends class_1703> class_3917<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new ExtendedMenuType<>(factory);
    }

    public static <H extends class_1703> void registerScreenFactory(class_3917<H> type, ScreenFactory<H, ?> factory) {
        SCREENS.put(type, factory);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openExtendedMenu(class_3222 player, ExtendedMenuProvider provider) {
        // One counter is shared by all players and never wraps, unlike the game, where each server
        // player numbers its own menus from 1 to 100.
        int id = ++lastContainerId;
        player.field_7512 = provider.createMenu(id, player.method_31548(), player);
        class_2540 buffer = new class_2540();
        provider.saveExtraData(buffer);
        class_310 client = class_310.method_1551();
        ExtendedMenuType<?> type = (ExtendedMenuType<?>) player.field_7512.method_17358();
        ScreenFactory screen = SCREENS.get(type);
        if (client.field_1724 != player || screen == null) return;
        class_1661 inventory = client.field_1724.method_31548();
        client.method_1507(screen.create(type.factory.create(id, inventory, buffer), inventory, provider.method_5476()));
    }

    public interface ExtendedMenuTypeFactory<T extends class_1703> {
        T create(int containerId, class_1661 inventory, class_2540 buffer);
    }

    public interface ScreenFactory<H extends class_1703, S extends class_465<?>> {
        S create(H menu, class_1661 inventory, class_2561 title);
    }

    private static class ExtendedMenuType<T extends class_1703> extends class_3917<T> {
        final ExtendedMenuTypeFactory<T> factory;

        ExtendedMenuType(ExtendedMenuTypeFactory<T> factory) {
            this.factory = factory;
        }
    }
}
