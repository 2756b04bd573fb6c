/** Stand-in for the game server: loads the plug-in, puts Vault in place and runs typed commands. */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    static final Logger console = Logger.getLogger("Minecraft");
    static {
        console.setUseParentHandlers(false);
        console.addHandler(new Handler() {
            public void publish(LogRecord record) { System.out.println(record.getMessage()); }
            public void flush() {}
            public void close() {}
        });
    }
    final Map<String, JavaPlugin> plugins = new HashMap<>();
    final Map<Class<?>, Object> services = new HashMap<>();
    public final Map<String, Double> balances = new HashMap<>();
    final World world = new World();
    public final Player player = new Player("Steve", new Location(world, 0, world.getHighestBlockYAt(0, 0), 0), "mintpackages.use");
    public final JavaPlugin plugin;
    boolean enabled = true;

    public Server(boolean vault) throws Exception {
        if (vault) {
            plugins.put("Vault", new JavaPlugin());
            services.put(Economy.class, new Economy() {
                public boolean has(String name, double amount) { return balances.getOrDefault(name, 0.0) >= amount; }
                public void withdrawPlayer(String name, double amount) {
                    System.out.println(name + "'s balance: " + balances.merge(name, -amount, Double::sum));
                }
            });
            balances.put(player.getName(), 1000.0);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(this, description, new File("plugins", description.getName()));
        plugin.onEnable();
    }

    public void dispatch(Player sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        // Only plugin.yml command names match, with no aliases, and onCommand's result is ignored,
        // so a false return shows no usage text as the server would.
        if (!enabled || !plugin.getDescription().getCommands().containsKey(words[0])) sender.sendMessage("Unknown command: " + words[0]);
        else plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(true);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.dispatch(server.player, in.nextLine());
        server.disablePlugin(server.plugin);
    }

    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public Server getScheduler() { return this; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    public void disablePlugin(JavaPlugin plugin) {
        if (enabled) plugin.onDisable();
        enabled = false;
    }

    /**
     * Runs the task at once on the calling thread, ignoring the delay the server would wait.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { task.run(); }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
    }
}
