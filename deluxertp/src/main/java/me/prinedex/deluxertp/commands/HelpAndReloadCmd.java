/*
 * Executor for drhelp. It sends a player a fixed list of the plugin's commands and sends
 * non-player senders, such as the console, a two-line red refusal instead.
 */
package me.prinedex.deluxertp.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpAndReloadCmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Only players get the menu; the list is sent straight to them and nothing depends on
        // arguments.
        if(commandSender instanceof Player){
            Player player = (Player) commandSender;

            // The empty string after each ChatColor makes the expression string concatenation,
            // since two enum constants cannot be added together directly.
            player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "    ⊱⊱" + ChatColor.GOLD + " These are all of DeluxeRtp commands " + ChatColor.WHITE + "" + ChatColor.BOLD + "⊰⊰");
        // A blank line separates the title from the command entries.
        player.sendMessage("");
        player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "⊱" + ChatColor.GOLD + " /drhelp" + ChatColor.WHITE + " -" + ChatColor.YELLOW + " Shows this help menu and all commands");
        player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "⊱" + ChatColor.GOLD + " /rtp" + ChatColor.WHITE + " -" + ChatColor.YELLOW + " Teleports a player to a random location");
        player.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "⊱" + ChatColor.GOLD + " /rtp <player>" + ChatColor.WHITE + " -" + ChatColor.YELLOW + " RTP's a specified player" + ChatColor.WHITE + " (" + ChatColor.RED + "Requires permission" + ChatColor.WHITE + ")");
         }else {

            commandSender.sendMessage(ChatColor.RED +"HEY!");
            commandSender.sendMessage(ChatColor.RED + "You have to be a player to execute this command!");


        }

       // Returning true in both branches stops Bukkit from echoing the command's usage text.
       return true;
    }
}
