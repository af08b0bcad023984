// Stand-in of the Bukkit API (not served here): plain terrain worked out from x and z, land of grass
// and sand with patches of water and lava.
package org.bukkit;

import org.bukkit.block.Block;

public class World {

    public Block getHighestBlockAt(int x, int z) {
        double wave = Math.sin(x / 50.0) + Math.cos(z / 50.0);
        Material type = wave < -1 ? Material.WATER : wave > 1.5 ? Material.LAVA
                : Math.abs(wave) < 0.2 ? Material.SAND : Material.GRASS_BLOCK;
        return new Block(type, 63 + (int) Math.round(wave * 4));
    }
}
