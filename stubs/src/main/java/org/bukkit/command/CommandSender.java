// Stand-in of the Bukkit API (not served here): whoever sends a command. It prints each line that
// reaches it after its prefix and keeps the same lines, as sent, in received.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CommandSender {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final String prefix;

    protected CommandSender(String prefix) {
        this.prefix = prefix;
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println(prefix + message);
    }
}
