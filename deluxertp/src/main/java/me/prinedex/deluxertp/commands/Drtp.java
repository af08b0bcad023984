/*
 * Answers /drtp for players: with no arguments it prints an info screen with clickable chat links,
 * and with one argument it shows a help menu, reloads the configuration or lists permission nodes.
 * The static plugin instance is shared by every branch and supplies the data folder, the config
 * messages and the reload calls. On reload, reloadConfig runs before TeleportUtils.setBadBlocks,
 * so the second call sees the freshly loaded values.
 */
package me.prinedex.deluxertp.commands;

import java.io.File;

import me.prinedex.deluxertp.DeluxeRtp;
import me.prinedex.deluxertp.utilities.TeleportUtils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /drtp with no argument (info and links) or one of help, reload or permissions. It only
 * answers players and never replies to two or more arguments.
 */
public class Drtp implements CommandExecutor {

    /**
     * Read once, when the class is first initialised. This relies on onEnable having set the
     * instance before the executor is constructed.
     */
    static DeluxeRtp main = DeluxeRtp.getInstance();

    /**
     * Always returns true, so Bukkit never prints the plugin.yml usage text for this command.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-player senders are handled in the else branch before the argument count is looked
        // at.
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // The argument count picks the branch: zero gives the info screen and one gives a
            // subcommand.
            if (args.length == 0) {
                TextComponent spigotLink = new TextComponent("[Spigot]");
                spigotLink.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://resources.example/members/alex-doe"));
                // setColor takes the BungeeCord ChatColor type, not the Bukkit one imported above,
                // so the full package name is needed here.
                spigotLink.setColor(net.md_5.bungee.api.ChatColor.YELLOW);
                // The hover is built from a Content array holding a Text, which is the form the
                // BungeeCord HoverEvent constructor takes.
                spigotLink.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{new Text("Click Me")}));
                // The three leading spaces keep this link apart from the first one once both are
                // shown on the same line.
                TextComponent songodaLink = new TextComponent("   [Songoda]");
                songodaLink.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://market.example/profile/alex-doe"));
                songodaLink.setColor(net.md_5.bungee.api.ChatColor.GOLD);
                songodaLink.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{new Text("Click Me")}));
                // The second link is attached as an extra of the first, so both are sent as one
                // clickable chat line.
                spigotLink.addExtra(songodaLink);
                // This link is not attached to another component, so it is sent as a line of its
                // own.
                TextComponent snoopalDiscord = new TextComponent("[Discord Server]");
                snoopalDiscord.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://chat.example/invite"));
                snoopalDiscord.setColor(net.md_5.bungee.api.ChatColor.BLUE);
                snoopalDiscord.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{new Text("Click Me")}));
                // An empty string sends a blank chat line, which is used as a spacer above and
                // below each block of output.
                player.sendMessage("");
                // The empty string after WHITE turns the expression into String concatenation. Two
                // enum constants cannot be added directly, so dropping it would stop this line
                // from compiling. The version text is hard-coded here.
                player.sendMessage(ChatColor.WHITE + "" + ChatColor.YELLOW + ChatColor.BOLD + "Deluxe" + ChatColor.GOLD + ChatColor.BOLD + "Rtp" + ChatColor.DARK_GRAY + " v3.1 " + ChatColor.GRAY + "Feel the wild...");
                player.sendMessage(ChatColor.GRAY + "Coded by Alex Doe");
                player.sendMessage("");
                player.sendMessage(ChatColor.GRAY + "More resources by Alex Doe");
                // This one call sends both links, because the second was added as an extra of the
                // first.
                player.spigot().sendMessage(spigotLink);
                player.sendMessage("");
                player.sendMessage(ChatColor.GRAY + "Need support? Join our Discord server.");
                // Clickable components need player.spigot().sendMessage. Plain sendMessage would
                // show only the text.
                player.spigot().sendMessage(snoopalDiscord);
                player.sendMessage("");
            } else if (args.length == 1) {
                // Subcommand names are matched with equalsIgnoreCase, so "HELP" and "Help" reach
                // this branch too.
                if (args[0].equalsIgnoreCase("help")) {
                    // Only holders of DRTP.other see the /drtp subcommands and /rtp <player>.
                    // Everyone else sees just /rtp.
                    if (player.hasPermission("DRTP.other")) {
                        player.sendMessage("");
                        player.sendMessage(ChatColor.WHITE + "" + ChatColor.YELLOW + ChatColor.BOLD + "Deluxe" + ChatColor.GOLD + ChatColor.BOLD + "Rtp" + ChatColor.GRAY + " Commands");
                        player.sendMessage("");
                        // Lines that start with the bullet glyph and a "|" list the /drtp
                        // subcommands under the /drtp entry.
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GOLD + " /drtp" + ChatColor.YELLOW + " <args>" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Shows DeluxeRtp info.");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.DARK_GRAY + "         |" + ChatColor.YELLOW + " help" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Shows the DeluxeRtp help menu.");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.DARK_GRAY + "         |" + ChatColor.YELLOW + " permissions" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Shows the DeluxeRtp permissions.");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.DARK_GRAY + "         |" + ChatColor.YELLOW + " reload" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Reloads the DeluxeRtp config file.");
                        player.sendMessage("");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GOLD + " /rtp" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Teleports you to a random wild location.");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GOLD + " /rtp" + ChatColor.YELLOW + " <player>" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Teleports a player to a random wild location.");
                        player.sendMessage("");
                    } else {
                        player.sendMessage("");
                        player.sendMessage(ChatColor.WHITE + "" + ChatColor.YELLOW + ChatColor.BOLD + "Deluxe" + ChatColor.GOLD + ChatColor.BOLD + "Rtp" + ChatColor.GRAY + " Commands");
                        player.sendMessage("");
                        // Players without DRTP.other are shown only the self-teleport form, even
                        // if they hold DRTP.rtp or DRTP.reload.
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GOLD + " /rtp" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Teleports you to a random wild location.");
                        player.sendMessage("");
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // Reload is gated by its own DRTP.reload node, not by DRTP.other.
                    if (player.hasPermission("DRTP.reload")) {
                        // The path is resolved inside the plugin's data folder. Only the file's
                        // presence on disk decides which branch runs.
                        File configFile = new File(main.getDataFolder(), "config.yml");
                        // When the file is missing, this writes the default file but does not call
                        // reloadConfig or setBadBlocks. The settings already in memory stay in
                        // use.
                        if (configFile.exists()) {
                            // reloadConfig has to come first. If setBadBlocks ran before it,
                            // setBadBlocks would still see the old values.
                            main.reloadConfig();
                            TeleportUtils.setBadBlocks();
                            // The success message is sent only after both reload steps return, so
                            // an exception in either one means no confirmation is shown.
                            player.sendMessage("");
                            player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GRAY + " The " + ChatColor.YELLOW + ChatColor.BOLD + "Deluxe" + ChatColor.GOLD + ChatColor.BOLD + "Rtp" + ChatColor.GRAY + " config has been reloaded.");
                            player.sendMessage("");
                        } else {
                            player.sendMessage("");
                            player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.RED + " Couldn't find the " + ChatColor.YELLOW + ChatColor.BOLD + "Deluxe" + ChatColor.GOLD + ChatColor.BOLD + "Rtp" + ChatColor.RED + " config file.");
                            player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GRAY + " Creating a new one.");
                            player.sendMessage("");
                            main.getConfig().options().copyDefaults();
                            // saveDefaultConfig writes the config.yml bundled in the plugin jar,
                            // and only when no file exists, which this branch has just checked.
                            main.saveDefaultConfig();
                        }
                    } else {
                        // The template is colour-translated before %prefix% is substituted, so the
                        // prefix is translated on its own. Both No-Permission and DeluxeRtp-Prefix
                        // must exist in config.yml.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("No-Permission")).replace("%prefix%", ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%player%", player.getDisplayName()));
                    }
                } else if (args[0].equalsIgnoreCase("permissions")) {
                    // The permission list uses the same DRTP.other gate as the full help menu,
                    // while reload keeps its own node.
                    if (player.hasPermission("DRTP.other")) {
                        player.sendMessage("");
                        player.sendMessage(ChatColor.WHITE + "" + ChatColor.YELLOW + ChatColor.BOLD + "Deluxe" + ChatColor.GOLD + ChatColor.BOLD + "Rtp" + ChatColor.GRAY + " Permissions");
                        player.sendMessage("");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GOLD + " DRTP.rtp" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Grants access to /rtp.");
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GOLD + " DRTP.other" + ChatColor.DARK_GRAY + " —" + ChatColor.GRAY + " Grants access to every other command.");
                        player.sendMessage("");
                    } else {
                        // This is the same No-Permission template as in the reload branch.
                        // %player% becomes the caller's display name, so the message can greet the
                        // player who was refused.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("No-Permission")).replace("%prefix%", ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%player%", player.getDisplayName()));
                    }
                } else {
                    // Any other single argument ends up here, and the reply lists the three words
                    // that are accepted.
                    player.sendMessage("");
                    player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.RED + " Invalid args provided.");
                    player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.GRAY + " Valid args: help, reload and permissions.");
                    player.sendMessage("");
                }
            }
        }
        else {
            // Console and command blocks are refused for every form of /drtp, including the info
            // screen.
            sender.sendMessage(ChatColor.RED + "You have to be a player to execute this command.");
        }
        // Every path reaches this return, including the refusal sent to non-player senders and the
        // silent case of two or more arguments.
        return true;

    }

}
