// Stand-in of the bStats MetricsLite class (not served here; the metrics service is not rebuilt):
// it takes the plugin and sends nothing.
package me.prinedex.deluxertp;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

    public MetricsLite(JavaPlugin plugin) {
    }
}
