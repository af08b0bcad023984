/*
 * Starts and stops the plugin. On enable it stores itself in a static field for the command
 * classes, binds the three command executors and the tab completer, writes the default config,
 * calls TeleportUtils.setBadBlocks, and passes a callback to UpdateChecker that receives the
 * latest version string. The callback prints one of two console banners, depending on whether that
 * string matches the running version. On disable it only prints a shutdown banner.
 */
package me.prinedex.deluxertp;

import me.prinedex.deluxertp.commands.Drtp;
import me.prinedex.deluxertp.commands.DrtpTabCompletion;
import me.prinedex.deluxertp.commands.HelpAndReloadCmd;
import me.prinedex.deluxertp.commands.RTP;
import me.prinedex.deluxertp.utilities.TeleportUtils;
import me.prinedex.deluxertp.utilities.UpdateChecker;
import me.prinedex.deluxertp.utilities.UpdateSettings;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class DeluxeRtp extends JavaPlugin {

    /**
     * Holds the instance set in onEnable; it stays null until then, so getInstance() must not be
     * relied on before enable.
     */
    private static DeluxeRtp instance;

    @Override
    public void onEnable() {
        // Has to come before new RTP() below: RTP's static field copies getInstance() when that
        // class is first loaded, and it would hold null if this assignment ran later.
        instance = this;
        // getCommand returns null for a name the plugin description does not declare, so each name
        // used here must be declared there.
        getCommand("rtp").setExecutor(new RTP());
        getCommand("drtp").setExecutor(new Drtp());
        getCommand("drtp").setTabCompleter(new DrtpTabCompletion());
        getCommand("drhelp").setExecutor(new HelpAndReloadCmd());
        new MetricsLite(this);
        getConfig().options().copyDefaults();
        // Writes the bundled config only when no config file exists yet, so a server owner's edits
        // are kept across restarts.
        saveDefaultConfig();
        TeleportUtils.setBadBlocks();
        // The local version comes from the plugin description and is compared ignoring case, so
        // "1.2" and "1.2" take the first branch and "1.2" against "1.3" takes the update notice.
        // Any mismatch counts as an update, including a local version newer than the fetched one.
        new UpdateChecker(this, 86407).getLatestVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                // Empty colored lines pad the banner with blank console lines above and below the
                // text.
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "   ___" + ChatColor.GOLD + "  ___ _____ ___ ");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  |   \\" + ChatColor.GOLD + "| _ \\_   _| _ \\" + ChatColor.YELLOW + "   Deluxe" + ChatColor.GOLD + "Rtp" + ChatColor.GRAY + " Feel the wild...");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  | |) " + ChatColor.GOLD + "|   / | | |  _/" + ChatColor.GRAY + "   Plugin by Alex Doe");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  |___/" + ChatColor.GOLD + "|_|_\\ |_| |_|" + ChatColor.GRAY + "     Running the latest version " + ChatColor.GOLD + version);
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
            } else {
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "   ___" + ChatColor.GOLD + "  ___ _____ ___ " + ChatColor.YELLOW + "   Deluxe" + ChatColor.GOLD + "Rtp" + ChatColor.GRAY + " Feel the wild...");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  |   \\" + ChatColor.GOLD + "| _ \\_   _| _ \\" + ChatColor.GRAY + "   Plugin by Alex Doe");
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  | |) " + ChatColor.GOLD + "|   / | | |  _/" + ChatColor.DARK_GRAY + "   [" + ChatColor.RED + "!" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " A new version of DeluxeRtp is available. ");
                // The "currently running" value here is UpdateSettings.VERSION, not the
                // description version used for the comparison above.
                getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  |___/" + ChatColor.GOLD + "|_|_\\ |_| |_|" + ChatColor.DARK_GRAY + "     [" + ChatColor.RED + "!" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " Currently running version: " + ChatColor.GOLD + UpdateSettings.VERSION + ChatColor.GRAY + ", Latest version: " + ChatColor.GOLD + version);
                getServer().getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "                         [" + ChatColor.RED + "!" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " Download it here: " + ChatColor.YELLOW + UpdateSettings.PLUGIN_URL);
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
                getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
            }
        });
    }

    /**
     * Returns whatever onEnable stored; this is null if it is called before enable.
     */
    public static DeluxeRtp getInstance() {
        return instance;
    }

    @Override
    public void onDisable() {
        // Nothing is released on shutdown; the method only prints the banner.
        getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "   ___" + ChatColor.GOLD + "  ___ _____ ___ ");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  |   \\" + ChatColor.GOLD + "| _ \\_   _| _ \\" + ChatColor.YELLOW + "   Deluxe" + ChatColor.GOLD + "Rtp" + ChatColor.GRAY + " Feel the wild...");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  | |) " + ChatColor.GOLD + "|   / | | |  _/" + ChatColor.GRAY + "   Plugin by Alex Doe");
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "  |___/" + ChatColor.GOLD + "|_|_\\ |_| |_|" + ChatColor.RED + "     The plugin is now shut down.");
        getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
        getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "");
    }

}
