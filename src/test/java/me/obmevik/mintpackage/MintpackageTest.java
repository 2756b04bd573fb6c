/*
 * Runs the plug-in inside the stub server and checks the text it prints. Before each test the
 * config file is deleted, standard output is captured and a server with Vault is built. run clears
 * the captured output, sends one command as the default player Steve and returns what was printed,
 * so each assertion sees only that command's output.
 */
package me.obmevik.mintpackage;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MintpackageTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final File config = new File("plugins/Mintpackage/config.yml");
    Server server;

    @Before
    public void start() throws Exception {
        // With the file gone, starting the server must create it again, which enablesOnlyWithVault
        // checks.
        config.delete();
        System.setOut(new PrintStream(out, true));
        server = new Server(true);
    }

    String run(String line) {
        out.reset();
        server.dispatch(server.player, line);
        return out.toString();
    }

    @Test
    public void enablesOnlyWithVault() throws Exception {
        assertTrue(config.exists());
        // Without Vault the command is reported as unknown, because the stub server rejects
        // commands once the plug-in is disabled.
        server = new Server(false);
        assertTrue(out.toString().contains("[Mintpackage] - Disabled due to no Vault"));
        assertEquals("[Steve] Unknown command: mintpackage\n", run("mintpackage"));
    }

    @Test
    public void showsAndReloadsPackages() throws Exception {
        assertEquals("[Steve] \u00a74Please enter in a valid carepackage name\n", run("/mintpackage"));
        String shown = run("mintpackage starter");
        assertTrue(shown.contains("Price: 100") && shown.contains("Includes: A stone sword"));
        Files.write(config.toPath(), "starter:\n  price: 7\n".getBytes());
        run("mintpackage reload");
        assertTrue(run("mintpackage starter").contains("Price: 7"));
    }

    @Test(timeout = 2000)
    public void buysAChestAtThePlayerOrOnTheHighestBlockAt() {
        out.reset();
        // Alex holds no permissions, so the purchase prints nothing.
        server.dispatch(new Player("Alex", server.player.getLocation()), "mintpackage starter drop");
        assertEquals("", out.toString());
        assertFalse(run("mintpackage nokit drop").contains("taken"));
        server.balances.put("Steve", 99.0);
        assertEquals("[Steve] You dont have the \u00a7a $100\u00a78 needed to buy this package!\n", run("mintpackage starter drop"));
        server.balances.put("Steve", 200.0);
        assertTrue(run("mintpackage starter drop").contains("Chest placed at 0 64 0\nPut 1 of item 272 into the chest\nPut 16 of item 297 into the chest"));
        // The chest lands at y 65 because the previous chest now fills 0 64 0.
        String bought = run("mintpackage starter loc 0 0");
        assertTrue(bought.contains("Chest placed at 0 65 0\nPut 1 of item 272") && bought.contains("delivered at \u00a7a0x 65y 0z"));
        // 200 minus two purchases of 100 leaves 0.
        assertEquals(0, server.balances.get("Steve"), 0);
    }
}
