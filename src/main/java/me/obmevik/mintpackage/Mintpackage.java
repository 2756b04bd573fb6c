/*
 * Sells care packages defined in the plugin config and pays for them through a Vault economy
 * provider. onEnable needs a provider, or it disables the plugin. onCommand then reads a package's
 * price, description and item list from the config. A purchase withdraws the price, spawns a
 * falling chest 20 blocks above the target spot, and 40 ticks later removes it and places a real
 * chest filled with the configured items.
 */
package me.obmevik.mintpackage;

import java.io.File;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Mintpackage extends JavaPlugin {

    File configFile;
    FileConfiguration config;

    public static Mintpackage plugin;

    /**
     * Logs through the shared logger named "Minecraft" instead of this plugin's own logger.
     */
    public final Logger logger = Logger.getLogger("Minecraft");

    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + "Has Been Disabled!");
    }

    /**
     * Stays null until setupEconomy finds a registered provider; every purchase path dereferences
     * it.
     */
    public static Economy econ = null;

    public void onEnable() {
        // The economy check runs first, so a plugin disabled for lack of Vault returns before the
        // default config is ever written.
        if (!setupEconomy()) {
            logger.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + pdfFile.getVersion() + "Has Been Eenabled!");

        saveDefaultConfig();
    }

    /**
     * Fails when the Vault plugin is absent or no Economy service is registered; on success it
     * stores the provider in econ as a side effect.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    /**
     * Dispatches on the argument count: 0 prompts for a name, 1 is "reload" or a package info
     * printout, 2 with "drop" buys at the player, and 4 with "loc" buys at given x and z.
     */
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args)
    {
        if(!(sender instanceof Player)) return false;
        Player p = (Player)sender;
        // setupEconomy is re-run on every command, so econ is refreshed before any purchase reads
        // it.
        if(commandLabel.equalsIgnoreCase("mintpackage") && (p.hasPermission("mintpackages.use")) && setupEconomy()) {
            String kitname = "";
            int price;
            String pricestring = "";
            String discription = "";
            if(args.length == 0)
            {
                MintpackageChat.sendMessage(p, "&4Please enter in a valid carepackage name");
            }
            // "reload" is checked before the info branch, so a package named reload can never be
            // shown.
            if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
            {
                reloadConfig();
                MintpackageChat.sendMessage(p, "Config &aReloaded");
            } else if(args.length == 1)
            {
                kitname = args[0];
                // Packages are keyed by name at the config root, with price, discription and items
                // beneath; Bukkit's getInt gives 0 for a missing price.
                price = getConfig().getInt(kitname + ".price");
                pricestring = Integer.toString(price);
                discription = getConfig().getString(kitname + ".discription");
                p.sendMessage(ChatColor.GREEN + " " + "#########################");
                p.sendMessage(ChatColor.BLUE + " " + "PackageName: " + kitname);
                p.sendMessage(ChatColor.YELLOW + " " + "Price: " + pricestring);
                p.sendMessage(ChatColor.RED + " " + "Includes: " + discription);
                p.sendMessage(ChatColor.GREEN + " " + "#########################");
            }
            if(args.length == 4)
            {
                if((args[0] != null) && args[1].equals("loc"))
                {
                    World world = p.getWorld();
                    // At most nine digits plus an optional minus keeps parseInt inside int range,
                    // so "1234567890" is rejected here and returns false.
                    if(!args[2].matches("-?\\d{1,9}") || !args[3].matches("-?\\d{1,9}")) return false;
                    int xcoord = Integer.parseInt(args[2]);
                    int zcoord = Integer.parseInt(args[3]);
                    // Uses the highest block Y in that column, so the delivery lands on the
                    // surface whatever height the player is at.
                    int ycoord = world.getHighestBlockYAt(xcoord, zcoord);
                    kitname = args[0];

                    price = getConfig().getInt(kitname + ".price");
                    pricestring = Integer.toString(price);

                    if(econ.has(p.getName(), (price)))
                    {
                        // Spawn a falling chest 20 blocks above the target, then place the real chest below
                        ycoord = ycoord + 20;
                        Location location = new Location(world, xcoord, ycoord, zcoord);

                        String items = getConfig().getString(kitname + ".items");
                        // The item list is validated before any money is taken, so a bad or
                        // missing entry costs nothing; "264-5,1-64" passes while "264-5," fails.
                        if(items == null || !items.matches("\\d+-\\d+(,\\d+-\\d+)*")) {
                            MintpackageChat.sendMessage(p, "&4Please enter in a valid carepackage name");
                            return true;
                        }
                        econ.withdrawPlayer(p.getName(), price);
                        MintpackageChat.sendMessage(p, "&a $" + pricestring + "&8 Has been taken from your account");

                        String[] itemlist = items.split(",");

                        // Only a visual effect; the falling entity is removed by the delayed task,
                        // which places the real chest separately.
                        FallingBlock block = world.spawnFallingBlock(location, Material.CHEST, (byte) 0);
                        // Restores the surface height, which is both where the chest goes and the
                        // y shown in the delivery message.
                        ycoord = ycoord - 20;
                        Location newloc = new Location(world, xcoord, ycoord, zcoord);
                        // Runs 40 ticks later on the main thread, using the world, falling block,
                        // location and item list captured from this call.
                        getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
                        Block newblock = world.getBlockAt(newloc);
                        block.remove();
                        newblock.setType(Material.CHEST);

                        Chest chest = (Chest)newloc.getBlock().getState();
                        // Each entry is "itemId-amount"
                        for(String entry : itemlist) {
                                // Each entry is split into an item id and an amount, so "264-5"
                                // gives id 264 and amount 5.
                                String[] itemAmounts = entry.split("-");
                                ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]), Integer.valueOf(itemAmounts[1]));
                                chest.getBlockInventory().addItem(item);
                        }
                        }, 40L);
                        // Sent straight away, about 40 ticks before the chest actually appears.
                        MintpackageChat.sendMessage(p, "The &a" + kitname + " &8 package has been delivered at &a" + xcoord + "x " + ycoord + "y " + zcoord + "z");

                    } else if(econ.has(p.getName(), (price)) == false)
                    {
                        // Reached only when the balance is below the price; nothing is withdrawn
                        // or spawned.
                        kitname = args[0];
                        pricestring = Integer.toString(price);
                        MintpackageChat.sendMessage(p, "You dont have the &a $" + pricestring + "&8needed to buy this package!");

                    }
                }
            }
            // The drop variant uses the player's exact double coordinates rather than the column's
            // highest block.
            if(args.length == 2)
            {
                if((args[0] != null) && args[1].equals("drop"))
                {
                    kitname = args[0];
                    price = getConfig().getInt(kitname + ".price");
                    pricestring = Integer.toString(price);

                    if(econ.has(p.getName(), (price)))
                    {
                        double x = p.getLocation().getX();
                        double y = p.getLocation().getY();
                        double z = p.getLocation().getZ();

                        // Starts the falling chest 20 blocks above the player's position.
                        y = y + 20;

                        World world = p.getWorld();
                        Location location = new Location(world, x, y, z);

                        String items = getConfig().getString(kitname + ".items");
                        if(items == null || !items.matches("\\d+-\\d+(,\\d+-\\d+)*")) {
                            MintpackageChat.sendMessage(p, "&4Please enter in a valid carepackage name");
                            return true;
                        }
                        econ.withdrawPlayer(p.getName(), price);
                        MintpackageChat.sendMessage(p, "&a $" + pricestring + "&8 Has been taken from your account");

                        String[] itemlist = items.split(",");

                        FallingBlock block = world.spawnFallingBlock(location, Material.CHEST, (byte) 0);
                        // Puts y back to the player's height, so the chest is placed in the block
                        // at the player's feet.
                        y = y - 20;
                        Location newloc = new Location(world, x, y, z);
                        // Same delayed placement as the loc branch: after 40 ticks it removes the
                        // falling entity, sets the block to a chest and adds each "id-amount"
                        // stack.
                        getServer().getScheduler().scheduleSyncDelayedTask(this, () -> {
                        Block newblock = world.getBlockAt(newloc);
                        block.remove();
                        newblock.setType(Material.CHEST);

                        Chest chest = (Chest)newloc.getBlock().getState();
                        for(String entry : itemlist) {
                                String[] itemAmounts = entry.split("-");
                                ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]), Integer.valueOf(itemAmounts[1]));
                                chest.getBlockInventory().addItem(item);
                        }
                        }, 40L);
                        MintpackageChat.sendMessage(p, "The &a" + kitname + " &8 package has been delivered!");
                    } else if(econ.has(p.getName(), (price)) == false)
                    {
                        // Same insufficient-funds reply as the loc branch, with no withdrawal.
                        kitname = args[0];
                        pricestring = Integer.toString(price);
                        MintpackageChat.sendMessage(p, "You dont have the &a $" + pricestring + "&8 needed to buy this package!");

                    }
                }
            }
            // Any call that passed the label, permission and economy checks reports success, even
            // when no argument pattern matched.
            return true;
        }
        // False for non-matching labels, missing permission or no economy, which lets Bukkit show
        // the command's usage.
        return false;
    }
}
