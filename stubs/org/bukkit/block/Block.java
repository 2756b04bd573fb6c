/** Stand-in for the server API. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final String position;
    private final Chest chest = new Chest();
    private Material type = Material.AIR;

    public Block(String position) { this.position = position; }

    public Material getType() { return type; }
    /**
     * Gives one shared Chest, not a new snapshot on each call.
     */
    public BlockState getState() { return type == Material.CHEST ? chest : new BlockState(); }

    public void setType(Material type) {
        this.type = type;
        if (type == Material.CHEST) System.out.println("Chest placed at " + position);
    }
}
