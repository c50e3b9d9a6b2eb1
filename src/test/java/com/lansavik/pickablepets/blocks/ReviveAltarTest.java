/*
 * Exercises the revive altar from block to revive: its timer ticking, saving and loading, its
 * drops, the menu opening only through the server level, the revive item slot and shift-click
 * rules, the screen's pet list with scrolling and refresh, and the revive request with its
 * refusals. Each test places its own altar at a different x so the altars stay apart, while all
 * tests share the player, the config and the player's pets file. Helpers place an altar, open its
 * screen and wait for the pet list, draw a frame and collect its text, and click widgets.
 */
package com.lansavik.pickablepets.blocks;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static com.lansavik.pickablepets.TestHost.WOLF;
import static com.lansavik.pickablepets.TestHost.pet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.TestHost;
import com.lansavik.pickablepets.client.gui.AltarButton;
import com.lansavik.pickablepets.client.gui.PetButton;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.data.PlayerPets;
import com.lansavik.pickablepets.network.RevivePacket;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1321;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5131;
import net.minecraft.class_5218;
import net.minecraft.class_5614;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_827;
import net.minecraft.class_8567;
import net.minecraft.class_9062;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReviveAltarTest extends TestHost {
    /**
     * Hides the inherited field; setUp copies TestHost's player into it.
     */
    static class_3222 player;
    /**
     * Bare items and a bare block with default settings; setUp gives the two items registry ids so
     * config strings can name them.
     */
    static final class_1792 TOTEM = new class_1792(new class_1792.class_1793());
    static final class_1792 STICK = new class_1792(new class_1792.class_1793());
    static final class_2248 STONE = new class_2248(class_2248.class_2251.method_9637());

    @BeforeAll
    static void setUp() {
        player = TestHost.player;
        // Under this id TOTEM matches the default ReviveAltarReviveItem setting, so the tests
        // revive with it without changing the config.
        class_2378.of(class_7924.field_41197).entries.put(class_2960.method_60656("totem_of_undying"), TOTEM);
        class_2378.of(class_7924.field_41197).entries.put(class_2960.method_60656("stick"), STICK);
    }

    /**
     * Places the altar block and returns the block entity the level holds at pos; placing again at
     * the same pos gives a fresh block entity, which the timer test relies on.
     */
    static ReviveAltarBlockEntity altar(class_2338 pos) {
        level.setBlock(pos, PPRegistry.REVIVE_ALTAR.get().method_9564());
        return (ReviveAltarBlockEntity) level.method_8321(pos);
    }

    static Path petsFile() {
        // The pets file for the shared player: the world's data/pets folder, named by the player's
        // UUID plus ".pets".
        return TestHost.server.method_27050(new class_5218("data/pets")).resolve(player.method_5667() + ".pets");
    }

    // Uses the altar on the server, waits until the pet list the screen asked for has come back, and draws a frame.
    static ReviveAltarScreen open(class_2338 pos) throws Exception {
        assertEquals(class_9062.field_47728, level.useBlock(player, pos));
        // PlayerPets runs all file work in order on one thread, so waiting on a load queued now
        // also waits for the load the screen queued and the callbacks that run with it.
        PlayerPets.loadPetAsync(petsFile()).get();
        ReviveAltarScreen screen = (ReviveAltarScreen) class_310.method_1551().field_1755;
        frame(screen);
        return screen;
    }

    /**
     * Draws with a fresh class_332 and returns the text it collected; the tests look for
     * translation keys in it, not rendered words.
     */
    static List<String> frame(ReviveAltarScreen screen) {
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0);
        return graphics.text;
    }

    static void click(ReviveAltarScreen screen, class_4185 widget) {
        // One pixel right of and below the widget's top-left corner, so the press lands inside it.
        screen.method_25402(widget.method_46426() + 1, widget.method_46427() + 1, 0);
    }

    static List<PetButton> rows(ReviveAltarScreen screen) {
        return screen.widgets.stream().filter(w -> w instanceof PetButton).map(w -> (PetButton) w).toList();
    }

    /**
     * A tamed wolf that the cache knows and marks dead, then removed from the world, so only the
     * cache still holds it.
     */
    static class_1321 deadPet(class_3222 owner) {
        class_1321 pet = pet(WOLF, owner);
        CACHE.cache(pet);
        CACHE.killPet(pet.method_5667());
        pet.method_5650(class_1297.class_5529.field_26998);
        return pet;
    }

    @Test
    void theAltarTicksSavesDropsAndOpensItsMenuOnTheServerOnly() throws Exception {
        class_2338 pos = new class_2338(0, 64, 0);
        ReviveAltarBlockEntity altar = altar(pos);
        int start = altar.time;
        level.tick();
        assertEquals(start + 1, altar.time);
        class_2487 saved = new class_2487();
        altar.method_11007(saved, null);
        assertEquals(start + 1, saved.method_10550("timer"));
        ReviveAltarBlockEntity loaded = altar(pos);
        loaded.method_11014(saved, null);
        assertEquals(start + 1, loaded.time);
        // A new block entity at the same pos; its starting time is kept to compare after the empty
        // load.
        int random = altar(pos).time;
        ReviveAltarBlockEntity untimed = (ReviveAltarBlockEntity) level.method_8321(pos);
        untimed.method_11014(new class_2487(), null);
        assertEquals(random, untimed.time);

        List<class_1799> drops = PPRegistry.REVIVE_ALTAR.get().method_9560(null, new class_8567.class_8568());
        assertEquals(1, drops.size());
        assertSame(PPRegistry.REVIVE_ALTAR_BLOCK_ITEM.get(), drops.get(0).method_7909());
        assertEquals(1, drops.get(0).method_7947());

        // Clears the current screen first so the null check after the use shows that this use
        // opened nothing.
        class_310.method_1551().method_1507(null);
        // A plain class_1937 wrapping the level answers field_47732 and opens no screen; only the
        // server level opens the menu.
        assertEquals(class_9062.field_47732, new class_1937(level).useBlock(player, pos));
        assertNull(class_310.method_1551().field_1755);
        ReviveAltarScreen screen = open(pos);
        assertTrue(player.field_7512 instanceof ReviveAltarContainer);
        assertEquals(pos, screen.menu().getBlockPosition());
        // The player's menu and the screen's menu are separate objects of their own.
        assertNotSame(player.field_7512, screen.menu());
    }

    @Test
    void theSlotAndAutomationTakeOnlyTheReviveItem() {
        ReviveAltarBlockEntity altar = altar(new class_2338(10, 64, 0));
        // Menu slots 0 to 35 are the player's inventory, so slot 36 is the altar's input slot.
        class_1735 slot = new ReviveAltarContainer(1, level, altar.method_11016(), player.method_31548(), player).field_7761.get(36);
        class_1799 totem = new class_1799(TOTEM);
        class_1799 stick = new class_1799(STICK);
        class_1799 charmed = new class_1799(TOTEM);
        class_2487 charm = new class_2487();
        charm.method_10556("Charm", true);
        charmed.method_57379(class_9334.field_49628, class_9279.method_57456(charm));
        class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("pets", "revivers"));
        tag.add(STICK);
        List<class_1799> stacks = List.of(totem, stick, charmed);
        // Pairs of item id or #tag and components text: setting i uses entries 2i and 2i+1.
        List<String> settings = List.of("minecraft:totem_of_undying", "", "#pets:revivers", "", "minecraft:totem_of_undying", charmed.method_57353().toString());
        // Row i is setting i against totem, stick and charmed: the bare totem id with empty
        // components takes both totems, the tag takes only the stick it holds, and the totem id
        // with the charmed stack's components text takes only the charmed one.
        List<List<Boolean>> expected = List.of(List.of(true, false, true), List.of(false, true, false), List.of(false, false, true));
        for (int i = 0; i < expected.size(); i++) {
            CONFIG.ReviveAltarReviveItem = settings.get(2 * i);
            CONFIG.ReviveItemNBT = settings.get(2 * i + 1);
            for (int s = 0; s < stacks.size(); s++) {
                assertEquals(expected.get(i).get(s), slot.method_7680(stacks.get(s)), "setting " + i + ", stack " + s);
                assertEquals(expected.get(i).get(s), altar.isValidInput(0, stacks.get(s)), "setting " + i + ", stack " + s);
            }
        }
        // CONFIG is shared by every test in the JVM, so the defaults are put back.
        CONFIG.ReviveAltarReviveItem = "minecraft:totem_of_undying";
        CONFIG.ReviveItemNBT = "";
    }

    @Test
    void shiftClickMovesBetweenInventoryHotbarAndTheSlot() {
        // A newly joined player, so the inventory positions used below start empty.
        class_3222 mover = TestHost.join("Mover");
        ReviveAltarBlockEntity altar = altar(new class_2338(20, 64, 0));
        ReviveAltarContainer menu = new ReviveAltarContainer(2, level, altar.method_11016(), mover.method_31548(), mover);
        List<class_1799> items = mover.method_31548().field_7547;
        items.set(9, new class_1799(TOTEM));
        // Menu slot 0 is inventory index 9, the first main slot; a totem there goes into the
        // altar, which leaves index 9 empty.
        menu.method_7601(mover, 0);
        assertEquals(TOTEM, altar.method_5438(0).method_7909());
        assertTrue(items.get(9).method_7960());

        items.set(10, new class_1799(STICK));
        // Menu slot 1 is inventory index 10; the stick is not a revive item, so it goes to the
        // hotbar at index 0 instead of the altar.
        menu.method_7601(mover, 1);
        assertEquals(STICK, items.get(0).method_7909());
        // Menu slot 27 is hotbar index 0; from the hotbar the stick goes to the main inventory,
        // landing at index 9.
        menu.method_7601(mover, 27);
        assertEquals(STICK, items.get(9).method_7909());
        assertTrue(items.get(0).method_7960());

        // From the altar the totem goes to the main inventory first: index 9 holds the stick, so
        // it lands at 10 although hotbar index 0 is free.
        menu.method_7601(mover, 36);
        assertTrue(altar.method_5438(0).method_7960());
        assertEquals(TOTEM, items.get(10).method_7909());
    }

    @Test
    void theScreenListsThePlayersPetsScrollsAndDropsUnknownIds() throws Exception {
        class_2338 pos = new class_2338(30, 64, 0);
        altar(pos);
        Files.deleteIfExists(petsFile());
        assertTrue(frame(open(pos)).contains("gui.pickablepets.nopets"));

        List<String> ids = new ArrayList<>();
        // Every pet is cached; the dead one was already cached and killed by deadPet.
        for (int i = 0; i < 10; i++) {
            class_1321 pet = i == 1 ? deadPet(player) : pet(WOLF, player);
            CACHE.cache(pet);
            ids.add(pet.method_5667().toString());
        }
        String unknown = UUID.randomUUID().toString();
        List<String> lines = new ArrayList<>(ids);
        lines.add(3, unknown);
        Files.createDirectories(petsFile().getParent());
        Files.write(petsFile(), lines);

        ReviveAltarScreen screen = open(pos);
        // Loading after the screen opened gives the ten cached ids without the unknown one, so the
        // screen's work took that id out of the file.
        assertEquals(ids, PlayerPets.loadPetAsync(petsFile()).get());
        List<String> drawn = frame(screen);
        // Seven rows fit: pets 0 to 6, of which pet 1 is dead, hence six alive labels and one
        // dead.
        assertEquals(7, rows(screen).size());
        assertEquals(6, drawn.stream().filter("gui.pickablepets.alive"::equals).count());
        assertEquals(1, drawn.stream().filter("gui.pickablepets.dead"::equals).count());

        // One wheel step down moves the list by one row, so pet 1 is on top.
        screen.method_25401(0, 0, 0, -1);
        frame(screen);
        assertEquals(ids.get(1), rows(screen).get(0).getPetID().toString());
        // Presses at that x, mid-height, then drags down by 50 to the bottom; ten pets in seven
        // rows leave three to scroll, so pet 3 is on top and pet 9 last.
        screen.method_25402(screen.field_22789 / 2 - 138 + 97, screen.field_22790 / 2, 0);
        screen.method_25403(0, (screen.field_22790 - 166) / 2 + 18 + 139, 0, 0, 50);
        frame(screen);
        assertEquals(ids.get(3), rows(screen).get(0).getPetID().toString());
        assertEquals(ids.get(9), rows(screen).get(6).getPetID().toString());

        // A refresh that brings fewer pets, with the list scrolled and its last pet picked.
        click(screen, rows(screen).get(6));
        // The file now holds pets 0 to 7, eight pets for seven rows.
        Files.write(petsFile(), ids.subList(0, 8));
        // The refresh queues a new load; the load waited on next is queued behind it, so the new
        // list is in place before the frame.
        screen.updateButtons(true);
        PlayerPets.loadPetAsync(petsFile()).get();
        frame(screen);
        assertEquals(7, rows(screen).size());
        // With eight pets the furthest scroll is one row, so the list is pulled back to start at
        // pet 1 and its last row is pet 7.
        assertEquals(ids.get(7), rows(screen).get(6).getPetID().toString());
    }

    @Test
    void pickingADeadPetShowsWhereItIsAndReviveNeedsTheItem() throws Exception {
        class_2338 pos = new class_2338(40, 64, 0);
        ReviveAltarBlockEntity altar = altar(pos);
        class_1321 alive = pet(WOLF, player);
        // Moves the pet so the frame has a known position, "4, 64, 7", to look for.
        alive.method_33574(new net.minecraft.class_243(4, 64, 7));
        CACHE.cache(alive);
        class_1321 dead = deadPet(player);
        Files.createDirectories(petsFile().getParent());
        Files.write(petsFile(), List.of(alive.method_5667().toString(), dead.method_5667().toString()));
        ReviveAltarScreen screen = open(pos);
        // The second widget is the revive button; the tests reach it by index.
        AltarButton revive = (AltarButton) screen.widgets.get(1);

        click(screen, rows(screen).get(0));
        assertTrue(revive.field_22764 && !revive.field_22763);
        List<String> drawn = frame(screen);
        assertTrue(drawn.containsAll(List.of("gui.pickablepets.dim", "minecraft:overworld", "gui.pickablepets.pos", "4, 64, 7")), drawn.toString());
        CACHE.setPetItem(alive.method_5667(), true);
        assertTrue(frame(screen).contains("gui.pickablepets.pos.item"));

        click(screen, rows(screen).get(1));
        assertFalse(revive.field_22763);
        class_1735 slot = screen.menu().field_7761.get(36);
        // Setting the menu's slot is enough to make the revive button active; emptying it makes it
        // inactive again.
        slot.method_7673(new class_1799(TOTEM));
        assertTrue(revive.field_22763);
        slot.method_7673(class_1799.field_8037);
        assertFalse(revive.field_22763);
        altar.method_5447(0, class_1799.field_8037);
    }

    @Test
    void reviveBringsTheDeadPetBackBesideTheAltar() throws Exception {
        class_2338 pos = new class_2338(50, 64, 0);
        ReviveAltarBlockEntity altar = altar(pos);
        class_1321 pet = pet(WOLF, player);
        pet.method_6127().set(class_5131.MAX_HEALTH, 30);
        CACHE.cache(pet);
        CACHE.killPet(pet.method_5667());
        pet.method_6033(0);
        pet.method_5650(class_1297.class_5529.field_26998);
        Files.createDirectories(petsFile().getParent());
        Files.write(petsFile(), List.of(pet.method_5667().toString()));
        ReviveAltarScreen screen = open(pos);
        click(screen, rows(screen).get(0));
        // Sent before the slot holds any revive item, so nothing may come back.
        RevivePacket.Client.sendToServer(pet.method_5667(), pos);
        // Two items, so a count of one afterwards shows that exactly one was used.
        screen.menu().field_7761.get(36).method_7673(new class_1799(TOTEM, 2));
        // A dead pet owned by another player.
        class_1321 stray = deadPet(TestHost.join("Alex"));
        RevivePacket.Client.sendToServer(stray.method_5667(), pos);
        // method_10084 is the position one block above, where there is no altar.
        RevivePacket.Client.sendToServer(pet.method_5667(), pos.method_10084());
        assertFalse(CACHE.isPetAlive(pet.method_5667()) || CACHE.isPetAlive(stray.method_5667()));
        // Empties the record of sent packets so the count at the end covers only the revive.
        NetworkManager.SENT_TO_PLAYERS.clear();

        click(screen, screen.widgets.get(1));

        class_1321 revived = (class_1321) level.getEntity(pet.method_5667());
        assertNotSame(pet, revived);
        // Altar at (50, 64, 0); the pet stands at the centre of block (48, 64, -2), two blocks
        // lower in x and in z.
        assertEquals(new net.minecraft.class_243(48.5, 64, -1.5), revived.method_19538());
        assertEquals(player.method_5667(), revived.method_6139());
        assertEquals(30, revived.method_6063());
        assertEquals(30, revived.method_6032());
        assertTrue(revived.method_5805() && CACHE.isPetAlive(pet.method_5667()) && CACHE.wasPetRevived(pet.method_5667()));
        assertSame(revived, CACHE.getPet(pet.method_5667()));
        assertEquals(1, altar.method_5438(0).method_7947());
        assertEquals(level.method_18456().size(), NetworkManager.SENT_TO_PLAYERS.stream().filter(sent -> sent.getValue() instanceof ClientUpdatePacket.Payload).count());
    }

    @Test
    void reviveIsRefusedWithoutRoomForALivePetAndForAnUnknownOne() throws Exception {
        class_2338 pos = new class_2338(60, 64, 0);
        ReviveAltarBlockEntity altar = altar(pos);
        // x and z from -3 to 3 at y 64 around the altar at (60, 64, 0), leaving only the altar
        // itself unfilled.
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++)
                if (x != 0 || z != 0) level.setBlock(new class_2338(60 + x, 64, z), STONE.method_9564());
        class_1321 dead = deadPet(player);
        class_1321 alive = pet(WOLF, player);
        CACHE.cache(alive);
        Files.createDirectories(petsFile().getParent());
        Files.write(petsFile(), List.of(dead.method_5667().toString(), alive.method_5667().toString()));
        ReviveAltarScreen screen = open(pos);
        screen.menu().field_7761.get(36).method_7673(new class_1799(TOTEM));
        // Cleared so the check below sees only the message this revive sends.
        player.messages.clear();

        click(screen, rows(screen).get(0));
        click(screen, screen.widgets.get(1));
        assertEquals("[message.pickablepets.spawn]", player.messages.toString());
        assertNull(level.getEntity(dead.method_5667()));
        assertFalse(CACHE.isPetAlive(dead.method_5667()));
        assertEquals(1, altar.method_5438(0).method_7947());

        int entities = level.method_18456().size();
        for (UUID id : List.of(alive.method_5667(), UUID.randomUUID())) {
            RevivePacket.Client.sendToServer(id, pos);
            assertEquals(1, altar.method_5438(0).method_7947());
        }
        assertSame(alive, level.getEntity(alive.method_5667()));
        assertEquals(entities, level.method_18456().size());
    }

    @Test
    void theRendererDrawsATickingAltarAndGetYFollowsTheTimer() {
        ReviveAltarBlockEntity altar = altar(new class_2338(70, 64, 0));
        @SuppressWarnings("unchecked")
        class_827<ReviveAltarBlockEntity> renderer = ((class_5614<ReviveAltarBlockEntity>) BlockEntityRendererRegistry.PROVIDERS
                .get(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get())).create(new class_5614.class_5615());
        class_4587 pose = new class_4587();
        level.tick();
        renderer.method_3569(altar, 0.5F, pose, type -> null, 0, 0);
        assertEquals(1, pose.depth());

        // With the timer at 0, only the second argument moves the height; these three values pin
        // the curve.
        altar.time = 0;
        assertEquals(-1.1F, ReviveAltarRenderer.getY(altar, 0), 1e-5);
        assertEquals(-0.6F, ReviveAltarRenderer.getY(altar, (float) (2.5 * Math.PI)), 1e-5);
        assertEquals(-1.4F, ReviveAltarRenderer.getY(altar, (float) (7.5 * Math.PI)), 1e-5);
    }
}
