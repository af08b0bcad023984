/*
 * Handles rtp. With no arguments it teleports the sending player to
 * TeleportUtils.findSafeLocation, shows effects and reports the coordinates. With one argument and
 * the Drtp.other permission it teleports the named online player and tells both sides. Console
 * senders get a refusal, and any other case ends with no message.
 */
package me.prinedex.deluxertp.commands;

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

public class RandomTPCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(commandSender instanceof Player){
            Player player = (Player) commandSender;
            if(args.length == 0){
                // One Location serves both the teleport and the coordinates message, so the report
                // shows exactly where the player was sent.
                Location teleportLocation = TeleportUtils.findSafeLocation(player);
                player.teleport(teleportLocation);
                // Player.spawnParticle shows the 70 particles only to this player, at their
                // position after the teleport.
                player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), 70);
                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 2F, 2F);
                player.sendMessage(ChatColor.WHITE + "✦" + ChatColor.GOLD + " Teleported you to a random wild location!");
                player.sendMessage(ChatColor.WHITE + "✦" + ChatColor.GOLD + " New Coordinates: " + ChatColor.YELLOW + teleportLocation.getX() + " " + teleportLocation.getY() + " " + teleportLocation.getZ());



            }else if(args.length == 1){
                // Without Drtp.other, or with two or more arguments, nothing is sent and the
                // command still returns true.
                if(player.hasPermission("Drtp.other")) {
                    Player target = Bukkit.getPlayer(args[0]);
                    // Unknown or offline player name
                    if (target == null) {
                        return true;
                    }
                     Location teleLoc = TeleportUtils.findSafeLocation(target);
                    target.teleport(teleLoc);
                    // The target sees the sender's display name, so they know who moved them.
                    target.sendMessage(ChatColor.WHITE + "✦" + ChatColor.BOLD + ChatColor.GOLD + player.getDisplayName() + ChatColor.YELLOW + " Teleported you to a random wild location!");
                    target.sendMessage(ChatColor.WHITE + "✦" + ChatColor.GOLD + "New Coordinates: " + ChatColor.YELLOW + teleLoc.getX() + " " + teleLoc.getY() + " " + teleLoc.getZ());
                    player.sendMessage(ChatColor.WHITE + "✦" + ChatColor.GOLD + "Player successfully teleported to: " + ChatColor.YELLOW + teleLoc.getX() + " " + teleLoc.getY() + " " + teleLoc.getZ());
                    // The sound and END_ROD particles play at the sender's own location, not the
                    // target's.
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
                    player.spawnParticle(Particle.END_ROD, player.getLocation(), 50);

                }
            }

        }else {

commandSender.sendMessage("HEY!!");
commandSender.sendMessage("You have to be a player to execute this command!");
        }

        // Always true, so Bukkit never prints the usage text, even in the cases that send nothing.
        return true;


    }


}
