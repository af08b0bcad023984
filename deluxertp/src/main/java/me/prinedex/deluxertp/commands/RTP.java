/*
 * Handles /rtp. With no arguments it teleports the sender to a location from
 * TeleportUtils.findSafeLocation; with one argument it teleports the named online player and
 * messages both players. Each path first checks a permission node, then plays a sound and spawns
 * particles according to config toggles. Chat text comes from config templates in which '&' color
 * codes are translated and placeholders are substituted. Non-player senders are refused, any other
 * argument count does nothing, and the method always returns true, so Bukkit never prints the
 * usage text.
 */
package me.prinedex.deluxertp.commands;

import me.prinedex.deluxertp.DeluxeRtp;
import me.prinedex.deluxertp.utilities.TeleportUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RTP implements CommandExecutor {

    /**
     * Captured once, when the class loads, which relies on DeluxeRtp.onEnable having set the
     * instance first. Config values are still read through getConfig() on every command.
     */
    static DeluxeRtp main = DeluxeRtp.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {
                if (player.hasPermission("DRTP.rtp")) {
                    // The location is kept after teleporting so the message reports these exact
                    // coordinates. Doubles print in Java's default form, for example "x120.5 y64.0
                    // z-33.5".
                    Location randomLocation = TeleportUtils.findSafeLocation(player);
                    player.teleport(randomLocation);
                    // getBoolean returns false for an absent key, so a missing toggle counts as
                    // off. The sound plays at the player's position after the teleport.
                    if (main.getConfig().getBoolean("Enable-Sounds")) {
                        player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                    } else if (!main.getConfig().getBoolean("Enable-Sounds")) {
                        player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0, 0);
                    }
                    // Player.spawnParticle shows the 80 particles only to this player, at their
                    // new position.
                    if (main.getConfig().getBoolean("Enable-Particles")) {
                        player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), 80);
                    } else if (main.getConfig().getBoolean("Enable-Particles")) {
                        player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), 0);
                    }
                    // The template's '&' codes are translated before %prefix% is replaced, and the
                    // prefix is translated separately, so both render colored. The coordinate
                    // placeholders are then filled from randomLocation.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Player-Teleported")).replace("%prefix%",
                            ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%tp-coordinates%",
                            "x" + randomLocation.getX() + " y" + randomLocation.getY() + " z" + randomLocation.getZ()).replace("%tp-coords-x%",
                            randomLocation.getX() + "").replace("%tp-coords-y%", randomLocation.getY() + "").replace("%tp-coords-z%",
                            randomLocation.getZ() + "").replace("%player%", player.getDisplayName()));
                } else {
                    // The denial template supports only %prefix% and %player%.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("No-Permission")).replace("%prefix%",
                            ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%player%", player.getDisplayName()));
                }
            }
            else if (args.length == 1) {
                // This path checks only DRTP.other, not DRTP.rtp.
                if (player.hasPermission("DRTP.other")) {
                    // getPlayerExact matches the full name ignoring case and returns null when
                    // that player is not online.
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (target == null) {
                        // This reply is fixed text and is not read from the config.
                        player.sendMessage(ChatColor.WHITE + "⊱" + ChatColor.RED + " That player is either offline or doesn't exist.");
                    } else {
                        Location randomLocation = TeleportUtils.findSafeLocation(target);
                        target.teleport(randomLocation);
                        // In the target's message, %player% is the sender who ran the command and
                        // %target% is the teleported player.
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Target-Force-Teleported")).replace("%prefix%",
                                ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%tp-coordinates%",
                                "x" + randomLocation.getX() + " y" + randomLocation.getY() + " z" + randomLocation.getZ()).replace("%tp-coords-x%",
                                randomLocation.getX() + "").replace("%tp-coords-y%", randomLocation.getY() + "").replace("%tp-coords-z%",
                                randomLocation.getZ() + "").replace("%player%", player.getDisplayName()).replace("%target%", target.getDisplayName()));
                        // The sound and particles go to the target, not to the sender.
                        if (main.getConfig().getBoolean("Enable-Sounds")) {
                            target.playSound(target.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        } else if (!main.getConfig().getBoolean("Enable-Sounds")) {
                            target.playSound(target.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0, 0);
                        }
                        if (main.getConfig().getBoolean("Enable-Particles")) {
                            target.spawnParticle(Particle.DRAGON_BREATH, target.getLocation().getX(), target.getLocation().getY(), target.getLocation().getZ(), 80);
                        } else if (main.getConfig().getBoolean("Enable-Particles")) {
                            target.spawnParticle(Particle.DRAGON_BREATH, target.getLocation().getX(), target.getLocation().getY(), target.getLocation().getZ(), 0);
                        }
                        // The sender's confirmation reuses the same coordinates and placeholders
                        // as the target's message.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Player-Force-Teleported")).replace("%prefix%",
                                ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%tp-coordinates%",
                                "x" + randomLocation.getX() + " y" + randomLocation.getY() + " z" + randomLocation.getZ()).replace("%tp-coords-x%",
                                randomLocation.getX() + "").replace("%tp-coords-y%", randomLocation.getY() + "").replace("%tp-coords-z%",
                                randomLocation.getZ() + "").replace("%player%", player.getDisplayName()).replace("%target%", target.getDisplayName()));
                    }
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("No-Permission")).replace("%prefix%",
                            ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("DeluxeRtp-Prefix"))).replace("%player%", player.getDisplayName()));
                }
            }
        } else {
            // The console and command blocks have no position to teleport, so they only get this
            // reply.
            sender.sendMessage("You have to be a player to execute this command.");
        }
        // Returning true in every case marks the command as handled, so Bukkit never shows the
        // usage string.
        return true;
    }

}
