/** Stand-in for the server API: plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {
    /**
     * No required-key check; Bukkit throws InvalidDescriptionException when name, version or main
     * is missing.
     */
    public PluginDescriptionFile(InputStream in) { super(in); }

    public String getName() { return getString("name"); }
    public String getVersion() { return getString("version"); }
    public String getMain() { return getString("main"); }
    public Map<?, ?> getCommands() { return (Map<?, ?>) get("commands"); }
}
