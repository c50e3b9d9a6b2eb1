/*
 * Serves as the common entry point: it holds the mod id and cache key, and loads the config
 * through AutoConfig when the class is first loaded. PPRegistry reads CONFIG in its static fields,
 * so this class is always initialised before those fields are evaluated. init() registers the pet
 * cache, the registries and the network packets, then subscribes a player interaction handler. The
 * handler rejects interactions that fail the sneak rule, that target a non-living entity, or that
 * target a blacklisted entity. It passes the rest to Helper.Pickup and returns that result.
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.events.PlayerInteractEvent;
import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.data.CachedPets;
import com.lansavik.pickablepets.data.Helper;
import com.lansavik.pickablepets.network.AltarRequestPacket;
import com.lansavik.pickablepets.network.AltarUpdatePacket;
import com.lansavik.pickablepets.network.ChatPacket;
import com.lansavik.pickablepets.network.RevivePacket;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2561;

public final class PickablePets {

    public static final String MOD_ID = "pickablepets";
    public static final PPConfig CONFIG = AutoConfig.register(PPConfig.class, JanksonConfigSerializer::new).getConfig();
    public static String doggyID = "doggytalents";
    public static boolean FoundDoggy = false;

    public static final String CACHE_KEY = "pets";
    public static final CachedPets CACHE = new CachedPets();

    public static void init() {
        CachedEntities.registerCache(CACHE_KEY, CACHE);
        PPRegistry.register();
        registerPackets();

        PlayerInteractEvent.subscribe(e -> {
            // Key-triggered pickups skip the sneak rule. Right clicks with SneakRightClick on pass
            // only when method_18276 reports true for the player.
            if (!e.isFromKey && PickablePets.CONFIG.SneakRightClick) {
                if (!e.player.method_18276()) {
                    return false;
                }
            }
            if (!(e.entity instanceof class_1309)) return false;

            // The id is a namespace:path string, so split(":")[0] gives the namespace; for
            // "minecraft:wolf", the mod blacklist is checked for "minecraft".
            String id = class_1299.method_5890(e.entity.method_5864()).toString();
            // If the entity is in the blacklist, or under the mods banner, return false

            if (CONFIG.BlacklistedPets.contains(id) || CONFIG.BlacklistedMods.contains(id.split(":")[0])) {
                // The true flag is passed along with the translated blacklist message, and false
                // is returned so no pickup happens.
                e.player.method_7353(class_2561.method_43471("message.pickablepets.blacklist"), true);
                return false;
            }

            return Helper.Pickup(e.entity, e.player);
        });

    }

    private static void registerPackets() {
        ChatPacket.register();

        AltarRequestPacket.register();
        AltarUpdatePacket.register();
        RevivePacket.register();
    }


}
