/** Stand-in for the game server: its plug-in and services managers. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Map<String, JavaPlugin> plugins = new HashMap<>();
    final Map<Class<?>, Object> services = new HashMap<>();

    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    public void disablePlugin(JavaPlugin plugin) { plugin.onDisable(); }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
    }
}
