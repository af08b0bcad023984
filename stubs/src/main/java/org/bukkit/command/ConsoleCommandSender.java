// Stand-in of the Bukkit API (not served here): the server console.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("");
    }
}
