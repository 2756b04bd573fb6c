/** Stand-in for the server API. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    private final Inventory inventory = new Inventory();

    public Inventory getBlockInventory() { return inventory; }
}
