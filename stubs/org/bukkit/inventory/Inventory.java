/** Stand-in for the server API. */
package org.bukkit.inventory;

public class Inventory {
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) System.out.println("Put " + stack + " into the chest");
    }
}
