// Stand-in for the Minecraft server (not served here): a world folder, the overworld, its task queue, and the
// start, save and stop events that the game's lifecycle hooks would fire.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer {
    public static final List<Consumer<MinecraftServer>> STARTED = new ArrayList<>();
    public static final List<Consumer<MinecraftServer>> SAVING = new ArrayList<>();
    public final class_3218 overworld;
    private final Path worldFolder;
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        this.overworld = new class_3218(this, new class_5321<class_1937>(class_2960.method_60656("dimension"), class_2960.method_60656("overworld")));
    }

    public Path method_27050(class_5218 resource) {
        return worldFolder.resolve(resource.id());
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /**
     * Queued tasks run only when this is called, unlike Minecraft, whose server thread drains them
     * every tick.
     */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void start() {
        STARTED.forEach(listener -> listener.accept(this));
    }

    public void save() {
        SAVING.forEach(listener -> listener.accept(this));
    }

    public void stop() {
        runTasks();
        save();
    }
}
