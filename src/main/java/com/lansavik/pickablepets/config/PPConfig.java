package com.lansavik.pickablepets.config;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Saved as config/pickablepets.json5, and each field name is its key there, e.g. "ReviveAltar":
 * true, so renaming a field renames its key and drops the value an existing file gave it.
 */
@Config(name = "pickablepets")
public class PPConfig implements ConfigData {
    // Adds the revive altar block, its item, block entity, menu and screen.
    public boolean ReviveAltar = true;
    // Pets can be picked up by sneaking and right-clicking them.
    public boolean SneakRightClick = true;
    // Pets can be picked up with the pickup key.
    public boolean KeyShortcut = true;
    // Entity ids (e.g. "minecraft:wolf") that can never be picked up or recorded.
    public List<String> BlacklistedPets = new ArrayList<>();
    // Mod ids whose pets can never be picked up or recorded.
    public List<String> BlacklistedMods = new ArrayList<>();
    // Experience levels paid per pickup.
    public int PickupCost = 0;
    // Most pet items a player may carry, 0 = no limit.
    public int MaxPetsInInventory = 0;
    // Only adult pets can be picked up.
    public boolean OnlyAdults = false;
    // Farthest distance, in blocks, a pet can be picked up from.
    public double PickupDistance = 5.0;
    // Item id, or #tag, used up to revive a pet at the altar.
    public String ReviveAltarReviveItem = "minecraft:totem_of_undying";
    // Components text the revive item must also carry, empty = any.
    public String ReviveItemNBT = "";
}
