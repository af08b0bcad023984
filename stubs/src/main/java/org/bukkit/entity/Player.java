// Stand-in of the Bukkit API (not served here): a player standing in the stand-in world. What reaches
// the player (messages, chat components, teleports, sounds, particles) is printed and kept in received.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private Location location;

    public Player(String name, Location location, String... permissions) {
        super(name + ": ");
        this.name = name;
        this.location = location;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase(Locale.ROOT));
        }
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /** Permission names are matched ignoring case, as a server does. */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase(Locale.ROOT));
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = to;
        sendMessage("[teleported to " + to.getX() + " " + to.getY() + " " + to.getZ() + "]");
        return true;
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        sendMessage("[sound " + sound + " volume " + volume + " pitch " + pitch + "]");
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count) {
        sendMessage("[" + count + " " + particle + " particles]");
    }

    public void spawnParticle(Particle particle, Location at, int count) {
        spawnParticle(particle, at.getX(), at.getY(), at.getZ(), count);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** Shows the component's text, each part followed by the URL that a click on it opens. */
        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(text(component));
        }

        private String text(BaseComponent component) {
            StringBuilder text = new StringBuilder(component instanceof TextComponent ? ((TextComponent) component).getText() : "");
            if (component.getClickEvent() != null) {
                text.append(" <").append(component.getClickEvent().getValue()).append('>');
            }
            if (component.getExtra() != null) {
                for (BaseComponent extra : component.getExtra()) {
                    text.append(text(extra));
                }
            }
            return text.toString();
        }
    }
}
