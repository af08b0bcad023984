/*
 * Drives the plugin end to end through StandInServer: start builds a server from target/classes
 * with the named players, run types a command as one sender and returns only the lines that sender
 * received, and the assertions compare those lines. The config file on disk is the shared state.
 * It is deleted before each test, written by the first enable, and kept across restarts within a
 * test, so edits made between restarts or before /drtp reload reach the plugin. start must come
 * before run, at, surface or tab, since they all read the latest server.
 */
package me.prinedex.deluxertp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each test loads the built plugin in the stand-in server, as a server loads its jar, and types commands. */
class DeluxeRtpTest {

    /**
     * A relative path, so the tests must run with the project folder as the working directory.
     */
    private static final Path CONFIG = Paths.get("plugins/DeluxeRtp/config.yml");
    /**
     * Precedes most player replies; the codes are yellow bold, gold bold and dark gray.
     */
    private static final String PREFIX = "§e§lDeluxe§6§lRtp §8» ";
    private StandInServer server;

    @BeforeEach
    void noConfigAndCurrentVersion() throws IOException {
        Files.deleteIfExists(CONFIG);
        // Points the update check at a local path instead of the network.
        // updateCheckAnswersWithTheBannerForTheVersionServed expects the answer read there to
        // match 3.1.
        System.setProperty("deluxertp.update-url", "file:../stubs/update-api/");
    }

    private void start(String... players) throws Exception {
        // A player spec is a name, optionally followed by '=' and comma-separated permissions, as
        // in "alice=DRTP.rtp,DRTP.reload".
        server = new StandInServer(new File("target/classes"), players);
        // The update banner is printed from an asynchronous task, so tests that read the console
        // right after start count on this wait.
        server.getScheduler().awaitTasks();
    }

    private void restartWith(String from, String to) throws Exception {
        // The old server is disabled first, and the new one reads the edited file because
        // saveDefaultConfig never overwrites an existing config.
        server.disable();
        edit(from, to);
        start("alice=DRTP.rtp");
    }

    private static void edit(String from, String to) throws IOException {
        // Replaces every literal occurrence. When from is absent, the file stays unchanged without
        // any error, so the from strings must match config.yml exactly, indentation included.
        Files.write(CONFIG, new String(Files.readAllBytes(CONFIG), UTF_8).replace(from, to).getBytes(UTF_8));
    }


    /** What the sender received while the command ran. */
    private List<String> run(String name, String line) {
        List<String> received = name.equals("console") ? server.getConsoleSender().received : Bukkit.getPlayerExact(name).received;
        // The size is taken before the command so that only lines caused by this command are
        // returned. They are copied because later messages would invalidate a subList view of the
        // growing list.
        int before = received.size();
        server.command(name, line);
        return new ArrayList<>(received.subList(before, received.size()));
    }

    private static Location at(String name) {
        return Bukkit.getPlayerExact(name).getLocation();
    }

    private static String coordinates(Location at) {
        // Matches the plugin's own formatting of a double, for example "x-2.5 y64.0 z100.5".
        return "x" + at.getX() + " y" + at.getY() + " z" + at.getZ();
    }

    /** The block that the location stands on, checking that it stands right on top of it. */
    private static Material surface(Location at) {
        // floor, not a cast, recovers the block from the centred coordinate. x = -3 is stored as
        // -2.5, floor gives -3, but (int) -2.5 would give -2.
        org.bukkit.block.Block block = at.getWorld().getHighestBlockAt((int) Math.floor(at.getX()), (int) Math.floor(at.getZ()));
        // findSafeLocation puts y one above the highest block.
        assertEquals(block.getY() + 1, at.getY());
        return block.getType();
    }

    private String console() {
        return String.join("\n", server.getConsoleSender().received);
    }

    @Test
    void enableRegistersTheCommandsAndKeepsAnEditedConfig() throws Exception {
        start("alice=DRTP.rtp");
        assertTrue(Files.exists(CONFIG));
        for (String command : Arrays.asList("/rtp", "/drtp", "/drhelp")) {
            assertFalse(run("alice", command).isEmpty(), command);
        }
        server.disable();
        edit("Sorry %player%,", "Go away %player%,");
        start("bob");
        // %player% is filled with bob's name, and the edited wording shows the first config
        // survived the restart.
        assertEquals(PREFIX + "§cGo away bob, you don't have permission to do that.", run("bob", "/rtp").get(0));
    }

    @Test
    void updateCheckAnswersWithTheBannerForTheVersionServed(@TempDir Path api) throws Exception {
        start();
        assertTrue(console().contains("Running the latest version §63.1"));
        // UpdateChecker appends the resource id 86407 to the property, so this file is what it
        // reads, and its first word "9.9" differs from 3.1.
        Files.write(api.resolve("86407"), "9.9\n".getBytes(UTF_8));
        System.setProperty("deluxertp.update-url", api.toUri().toString());
        start();
        assertTrue(console().contains("A new version of DeluxeRtp is available."));
        assertTrue(console().contains("Currently running version: §63.1§7, Latest version: §69.9"));
        // Opening a missing path throws IOException, so the consumer never runs and no banner is
        // printed. The check relies on this server's console holding only this start's lines.
        System.setProperty("deluxertp.update-url", api.resolve("missing").toUri() + "/");
        start();
        assertFalse(console().contains("version"));
    }

    @Test
    void disableShowsTheShutDownBanner() throws Exception {
        start();
        server.disable();
        // onDisable ends with a red line followed by two empty white lines.
        assertTrue(console().endsWith("§c     The plugin is now shut down.\n§f\n§f"));
    }

    @Test
    void rtpSendsThePlayerToASafeSpotWithinRange() throws Exception {
        start("alice=DRTP.rtp", "bob");
        List<String> said = run("alice", "/rtp");
        Location at = at("alice");
        // The bound is a range of 5000 plus the 0.5 that centres the spot on its block: x = 5000
        // lands at 5000.5.
        assertTrue(Math.abs(at.getX()) <= 5000.5 && Math.abs(at.getZ()) <= 5000.5, coordinates(at));
        assertFalse(Arrays.asList(Material.LAVA, Material.WATER).contains(surface(at)));
        assertTrue(said.contains(PREFIX + "§7Teleported you to §e" + coordinates(at) + "§7."), said.toString());
        // Sounds and particles reach the player as bracketed lines in received.
        assertTrue(said.contains("[sound ENTITY_EXPERIENCE_ORB_PICKUP volume 1.0 pitch 1.0]"));
        assertTrue(said.contains("[80 DRAGON_BREATH particles]"));
        assertEquals(PREFIX + "§cSorry bob, you don't have permission to do that.", run("bob", "/rtp").get(0));

        restartWith("Enable-Sounds: true", "Enable-Sounds: false");
        // With sounds disabled, the sound is still played, but at volume 0 and pitch 0.
        assertTrue(run("alice", "/rtp").contains("[sound ENTITY_EXPERIENCE_ORB_PICKUP volume 0.0 pitch 0.0]"));
    }

    @Test
    void rtpNeverLandsOnABadBlockAndLeavesOutNamesThatAreNoMaterial() throws Exception {
        start();
        // The first start writes the config that restartWith edits. GRASS_BLOCK joins LAVA as a
        // bad block, and "no such block" is dropped because matchMaterial gives null. Since water
        // also counts as bad, sand is the only surface left.
        restartWith("  - LAVA", "  - GRASS_BLOCK\n  - no such block\n  - LAVA");
        // The spots are random, so 30 rolls make a wrong landing likely to show but cannot prove
        // that none occurs.
        for (int i = 0; i < 30; i++) {
            run("alice", "/rtp");
            assertEquals(Material.SAND, surface(at("alice")));
        }
    }

    @Test
    void rtpOtherPlayerSendsTheTargetAndTellsBoth() throws Exception {
        start("alice=DRTP.other", "bob");
        List<String> said = run("alice", "/rtp bob");
        String coordinates = coordinates(at("bob"));
        assertTrue(said.contains(PREFIX + "§7Teleported §ebob §7to §e" + coordinates + "§7."), said.toString());
        assertTrue(Bukkit.getPlayerExact("bob").received.contains(PREFIX + "§ealice §7teleported you, bob, to §e" + coordinates + "§7."));
        // carol is not online.
        assertEquals("§f⊱§c That player is either offline or doesn't exist.", run("alice", "/rtp carol").get(0));
        // bob lacks DRTP.other.
        assertEquals(PREFIX + "§cSorry bob, you don't have permission to do that.", run("bob", "/rtp alice").get(0));
    }

    @Test
    void consoleIsRefused() throws Exception {
        start();
        // Each command words its console refusal differently.
        assertEquals(Arrays.asList("You have to be a player to execute this command."), run("console", "/rtp"));
        assertEquals(Arrays.asList("§cYou have to be a player to execute this command."), run("console", "/drtp"));
        assertEquals(Arrays.asList("§cHEY!", "§cYou have to be a player to execute this command!"), run("console", "/drhelp"));
    }

    @Test
    void drtpShowsTheInfoAndLinks() throws Exception {
        start("alice");
        List<String> said = run("alice", "/drtp");
        assertTrue(said.contains("§f§e§lDeluxe§6§lRtp§8 v3.1 §7Feel the wild..."));
        assertTrue(said.contains("§7Coded by Alex Doe"));
        assertTrue(said.contains("[Spigot] <https://resources.example/members/alex-doe>   [Songoda] <https://market.example/profile/alex-doe>"));
        assertTrue(said.contains("[Discord Server] <https://chat.example/invite>"));
    }

    @Test
    void drtpHelpShowsTheFullListOnlyWithOther() throws Exception {
        start("alice=DRTP.other", "bob");
        List<String> full = run("alice", "/drtp help");
        // With DRTP.other the help runs to 11 lines, while bob gets the 5 lines below.
        assertEquals(11, full.size());
        assertTrue(full.contains("§f⊱§6 /rtp§e <player>§8 —§7 Teleports a player to a random wild location."));
        assertEquals(Arrays.asList("", "§f§e§lDeluxe§6§lRtp§7 Commands", "", "§f⊱§6 /rtp§8 —§7 Teleports you to a random wild location.", ""),
                run("bob", "/drtp help"));
    }

    @Test
    void drtpReloadReadsTheEditedConfigAndWritesAMissingOne() throws Exception {
        start("alice=DRTP.rtp,DRTP.reload", "bob");
        // The file is edited while the server runs, so only the reload can bring the changes in.
        edit("Teleported you to", "Off you go to");
        edit("  - LAVA", "  - GRASS_BLOCK\n  - LAVA");
        assertTrue(run("alice", "/drtp reload").contains("§f⊱§7 The §e§lDeluxe§6§lRtp§7 config has been reloaded."));
        for (int i = 0; i < 10; i++) {
            // The message is the fourth line that alice receives for /rtp.
            assertTrue(run("alice", "/rtp").get(3).startsWith(PREFIX + "§7Off you go to"));
            assertEquals(Material.SAND, surface(at("alice")));
        }
        Files.delete(CONFIG);
        // Reloading without a file writes a fresh config.
        assertTrue(run("alice", "/drtp reload").contains("§f⊱§7 Creating a new one."));
        assertTrue(Files.exists(CONFIG));
        assertEquals(PREFIX + "§cSorry bob, you don't have permission to do that.", run("bob", "/drtp reload").get(0));
    }

    @Test
    void drtpPermissionsNeedsOther() throws Exception {
        start("alice=DRTP.other", "bob");
        assertTrue(run("alice", "/drtp permissions").contains("§f⊱§6 DRTP.other§8 —§7 Grants access to every other command."));
        assertEquals(PREFIX + "§cSorry bob, you don't have permission to do that.", run("bob", "/drtp permissions").get(0));
    }

    @Test
    void drtpWithAnotherWordIsInvalid() throws Exception {
        start("alice");
        assertEquals("§f⊱§c Invalid args provided.", run("alice", "/drtp teleport").get(1));
    }

    @Test
    void drtpTabCompletesTheFirstArgumentOnly() throws Exception {
        start("alice");
        assertEquals(Arrays.asList("reload"), server.tab("alice", "/drtp re"));
        // The trailing space starts a second argument, for which DrtpTabCompletion offers nothing.
        assertEquals(Arrays.asList(), server.tab("alice", "/drtp reload "));
    }

    @Test
    void drhelpListsTheCommands() throws Exception {
        start("bob");
        List<String> said = run("bob", "/drhelp");
        assertEquals(5, said.size());
        assertEquals("§f§l⊱§6 /rtp <player>§f -§e RTP's a specified player§f (§cRequires permission§f)", said.get(4));
    }
}
