// Stand-in of the Bukkit API (not served here): static access to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server running) {
        server = running;
    }

    /** An online player of exactly that name, else one whose name starts with it, ignoring case. */
    public static Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        for (Player player : server.getOnlinePlayers()) {
            if (player.getName().regionMatches(true, 0, name, 0, name.length())) {
                return player;
            }
        }
        return null;
    }

    public static Player getPlayerExact(String name) {
        for (Player player : server.getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
