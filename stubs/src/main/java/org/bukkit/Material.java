// Stand-in of the Bukkit API (not served here): the materials of the stand-in world and of config.yml.
package org.bukkit;

import java.util.Locale;

public enum Material {
    GRASS_BLOCK, SAND, WATER, LAVA, FIRE, CACTUS, MAGMA_BLOCK;

    /** The material of that name, ignoring case, spaces standing for '_'; null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT).replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
