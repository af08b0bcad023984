// Stand-in of the Bukkit API (not served here).
package org.bukkit;

public enum Particle {
    DRAGON_BREATH, END_ROD
}
