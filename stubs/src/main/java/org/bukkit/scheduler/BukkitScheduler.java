// Stand-in of the Bukkit API (not served here): runs asynchronous tasks on threads of their own.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Thread> tasks = new CopyOnWriteArrayList<>();

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        tasks.add(thread);
        thread.start();
    }

    /** Waits for every task started so far to end. */
    public void awaitTasks() throws InterruptedException {
        for (Thread task : tasks) {
            task.join();
        }
    }
}
