/** Stand-in for the server API, with numeric item ids. */
package org.bukkit.inventory;

public class ItemStack {
    private final int type, amount;

    public ItemStack(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String toString() { return amount + " of item " + type; }
}
