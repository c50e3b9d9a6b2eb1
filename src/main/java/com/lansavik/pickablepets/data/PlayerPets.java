package com.lansavik.pickablepets.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// One owner's pets: a text file of pet ids, one a line. All file work runs in order on one
// background thread, so a task always sees the work queued before it (and the callbacks that work ran).
public class PlayerPets {
    /**
     * Daemon, so an idle file queue never keeps the JVM from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "PickablePets pet files");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Adds the id once: an id already in the file leaves the file unwritten. A missing file and
     * its folders are created.
     */
    public static CompletableFuture<Void> addPetAsync(Path path, String id) {
        return CompletableFuture.runAsync(() -> {
            List<String> ids = read(path);
            if (!ids.contains(id)) {
                ids.add(id);
                write(path, ids);
            }
        }, EXECUTOR);
    }

    // Done before returning; waits for the work queued before it, so the order is kept.
    public static void saveOldPet(String id, Path path) {
        addPetAsync(path, id).join();
    }

    /**
     * Does nothing when oldId is not in the file. When newId is already listed, the old entry is
     * dropped instead, so no id is ever listed twice.
     */
    public static void replacePetAsync(Path path, String oldId, String newId) {
        EXECUTOR.execute(() -> {
            List<String> ids = read(path);
            int index = ids.indexOf(oldId);
            if (index < 0)
                return;
            if (ids.contains(newId))
                ids.remove(index);
            else
                ids.set(index, newId);
            write(path, ids);
        });
    }

    // Completed on the background thread, so callbacks attached before then run there too.
    public static CompletableFuture<List<String>> loadPetAsync(Path path) {
        return CompletableFuture.supplyAsync(() -> read(path), EXECUTOR);
    }

    // The list is read when the task runs, not now: callers may still be filling it from a load callback.
    public static void removeBrokenPetsAsync(Path path, List<String> ids) {
        EXECUTOR.execute(() -> {
            List<String> kept = read(path);
            // removeAll is true only when something was removed, so an unchanged file is not
            // rewritten.
            if (kept.removeAll(ids))
                write(path, kept);
        });
    }

    /**
     * A missing file reads as an empty list. Blank lines are skipped and ids trimmed, so stray
     * spaces or empty lines never become ids.
     */
    private static List<String> read(Path path) {
        List<String> ids = new ArrayList<>();
        if (!Files.exists(path))
            return ids;
        try {
            for (String line : Files.readAllLines(path)) {
                if (!line.isBlank())
                    ids.add(line.trim());
            }
        } catch (IOException e) {
            // For the methods that return a future, this completes it exceptionally.
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    private static void write(Path path, List<String> ids) {
        try {
            Files.createDirectories(path.getParent());
            // Replaces the whole file, one id a line.
            Files.write(path, ids);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
