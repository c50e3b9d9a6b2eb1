/*
 * Tests PlayerPets' per-owner file of pet ids, one id per line. It covers adding without
 * duplicates, replacing in place, loading a missing file as an empty list, and removing ids
 * collected by a load callback. The assertions read the file right after the async calls, so each
 * call's write is expected to be finished, in call order, by then.
 */
package com.lansavik.pickablepets.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerPetsTest {
    @TempDir
    Path dir;

    @Test
    void addsAnIdOnce() throws Exception {
        // The data/pets folders are not created beforehand, so the first write has to work with
        // missing parent folders.
        Path path = dir.resolve("data/pets/owner.pets");
        PlayerPets.addPetAsync(path, "a");
        PlayerPets.addPetAsync(path, "b");
        PlayerPets.addPetAsync(path, "a");
        // a is already in the file, so saveOldPet must not add a second line for it.
        PlayerPets.saveOldPet("a", path);
        assertEquals(List.of("a", "b"), Files.readAllLines(path));
    }

    @Test
    void replacesAnIdInPlace() throws Exception {
        Path path = dir.resolve("owner.pets");
        PlayerPets.saveOldPet("a", path);
        PlayerPets.saveOldPet("b", path);
        PlayerPets.saveOldPet("c", path);
        // d is expected in b's place, second of three, not appended at the end.
        PlayerPets.replacePetAsync(path, "b", "d");
        assertEquals(List.of("a", "d", "c"), PlayerPets.loadPetAsync(path).get());
    }

    @Test
    void loadsNothingWithoutAFile() throws Exception {
        assertEquals(List.of(), PlayerPets.loadPetAsync(dir.resolve("none.pets")).get());
    }

    @Test
    void removesTheIdsTheLoadCallbackFound() throws Exception {
        Path path = dir.resolve("owner.pets");
        Files.write(path, List.of("a", "x1", "b", "x2"));
        // As AltarRequestPacket does it: the list is filled by the callback after the calls return.
        List<String> broken = new ArrayList<>();
        PlayerPets.loadPetAsync(path).thenAccept(list -> {
            list.forEach(id -> {
                if (id.startsWith("x"))
                    broken.add(id);
            });
        });
        PlayerPets.removeBrokenPetsAsync(path, broken);
        assertEquals(List.of("a", "b"), PlayerPets.loadPetAsync(path).get());
    }
}
