/** Stand-in for the server API. */
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Location location;
    private final String[] permissions;

    public Player(String name, Location location, String... permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Only the exact strings given count; operators and defaults don't.
     */
    public boolean hasPermission(String permission) { return Arrays.asList(permissions).contains(permission); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
