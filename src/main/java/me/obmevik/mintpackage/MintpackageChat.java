/*
 * Turns '&' colour codes in a message into real ones and sends it to one player.
 */
package me.obmevik.mintpackage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MintpackageChat {

    public static void sendMessage(Player p, String message) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
