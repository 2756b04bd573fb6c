/** Stand-in for Vault's API. */
package net.milkbowl.vault.economy;

public interface Economy {
    boolean has(String playerName, double amount);
    void withdrawPlayer(String playerName, double amount);
}
