package me.prinedex.deluxertp.utilities;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

import me.prinedex.deluxertp.DeluxeRtp;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Finds random safe spots on the surface. It reads the config of the plugin handed to the
 * constructor, or else of DeluxeRtp.getInstance().
 */
public class TeleportUtils {

    static JavaPlugin plugin;
    static final Set<Material> badBlocks = EnumSet.noneOf(Material.class);
    static final Random random = new Random();

    public TeleportUtils(JavaPlugin plugin) {
        TeleportUtils.plugin = plugin;
    }

    static JavaPlugin plugin() {
        return plugin != null ? plugin : DeluxeRtp.getInstance();
    }

    /**
     * Reads the material names under Bad-Blocks again. A name that is no material is left out.
     */
    public static void setBadBlocks() {
        badBlocks.clear();
        for (String name : plugin().getConfig().getStringList("Bad-Blocks")) {
            Material material = Material.matchMaterial(name);
            if (material != null) {
                badBlocks.add(material);
            }
        }
    }

    /**
     * Picks x and z within Max-Range of 0 in the player's world until the highest block there is
     * not a bad block, and returns the middle of the top of that block.
     */
    public static Location findSafeLocation(Player player) {
        World world = player.getWorld();
        int range = plugin().getConfig().getInt("Max-Range");
        while (true) {
            int x = random.nextInt(range * 2 + 1) - range;
            int z = random.nextInt(range * 2 + 1) - range;
            Block block = world.getHighestBlockAt(x, z);
            if (!badBlocks.contains(block.getType())) {
                return new Location(world, x + 0.5, block.getY() + 1, z + 0.5);
            }
        }
    }
}
