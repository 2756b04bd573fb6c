/** Stand-in for the server API: a flat world that remembers the blocks set in it. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public class World {
    final Map<String, Block> blocks = new HashMap<>();

    public int getHighestBlockYAt(int x, int z) {
        int y = 64;
        while (getBlockAt(new Location(this, x, y, z)).getType() != Material.AIR) y++;
        return y;
    }

    public Block getBlockAt(Location l) {
        String position = (int) Math.floor(l.getX()) + " " + (int) Math.floor(l.getY()) + " " + (int) Math.floor(l.getZ());
        return blocks.computeIfAbsent(position, Block::new);
    }

    /**
     * Spawns nothing: unlike the server, no falling entity appears.
     */
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        return () -> {};
    }
}
