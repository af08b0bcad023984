/*
 * Plugin entry point. On enable it prints a startup banner to the console, constructs
 * TeleportUtils with this plugin, binds the rtp and drhelp commands to their executors and writes
 * the default config. On disable it prints a shutdown banner.
 */
package me.prinedex.deluxertp;

import me.prinedex.deluxertp.commands.HelpAndReloadCmd;
import me.prinedex.deluxertp.commands.RandomTPCommand;
import me.prinedex.deluxertp.utilities.TeleportUtils;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class DELUXERTP extends JavaPlugin {


    @Override
    public void onEnable() {

        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "X=-=-=-=-=-=-=-=---x---=-=-=-=-=-=-=-=X");
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "                  SUCCES!");
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "        DeluxeRTP is now start up!");
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "              FEEL THE WILD..");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "X=-=-=-=-=-=-=-=---x---=-=-=-=-=-=-=-=X");
        // Built with the plugin instance before any command executor is registered. The object
        // itself is not kept here.
        new TeleportUtils(this);
        // getCommand returns null for a name not declared in the plugin descriptor, so rtp and
        // drhelp must both be declared there.
        this.getCommand("rtp").setExecutor(new RandomTPCommand());
        this.getCommand("drhelp").setExecutor(new HelpAndReloadCmd());
        getConfig().options().copyDefaults();
        // Writes the bundled config.yml only when no config file exists yet, so an edited file is
        // never overwritten.
        saveDefaultConfig();


    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "X=-=-=-=-=-=-=-=---x---=-=-=-=-=-=-=-=X");
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "                     BYEE!");
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "         DeluxeRTP is now shut down!");
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "                   See You!");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "X=-=-=-=-=-=-=-=---x---=-=-=-=-=-=-=-=X");

    }
}
