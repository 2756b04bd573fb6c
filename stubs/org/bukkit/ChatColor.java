/** Stand-in for the server API. */
package org.bukkit;

public enum ChatColor {
    GREEN('a'), BLUE('9'), YELLOW('e'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike the server API, the code letter keeps its case.
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
