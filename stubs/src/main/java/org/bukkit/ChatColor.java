// Stand-in of the Bukkit API (not served here): the colour codes the plugin uses.
package org.bukkit;

public enum ChatColor {
    YELLOW('e'), GREEN('a'), RED('c'), WHITE('f'), BOLD('l'), GOLD('6'), GRAY('7'), DARK_GRAY('8');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns altColorChar followed by any colour or format code (0-9, a-f, k-o, r) into the game's '§' code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
    }
}
