// Stand-in of the Bukkit API (not served here).
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
