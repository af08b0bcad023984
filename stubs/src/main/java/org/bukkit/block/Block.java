// Stand-in of the Bukkit API (not served here): a block of the stand-in world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;
    private final int y;

    public Block(Material type, int y) {
        this.type = type;
        this.y = y;
    }

    public Material getType() {
        return type;
    }

    public int getY() {
        return y;
    }
}
