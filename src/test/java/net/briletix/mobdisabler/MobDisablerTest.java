/*
 * Each test runs the stub launcher once or more, with the mod's class name and the test's own
 * temporary game directory. It feeds typed lines on standard input and captures everything
 * printed. It then checks that output and the config file written under the directory. Lines
 * within one run build on each other: blacklist edits, the operator flag, the current dimension
 * and the last recorded death all carry over to later lines.
 */
package net.briletix.mobdisabler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

/**
 * Each test starts the game with the mod in its own game directory and plays it by typed lines.
 */
class MobDisablerTest
{
    @TempDir
    Path gameDir;

    /**
     * Swaps System.in and System.out for one game run and restores them in finally, so the real
     * streams come back even when the launcher throws. The launcher keeps reading until the joined
     * lines run out, which ends the game.
     */
    private String play(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {"net.briletix.mobdisabler.MobDisabler", "--gameDir", gameDir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private void assertShows(String output, String... expected) {
        for (String line : expected)
            assertTrue(output.contains(line), () -> "missing \"" + line + "\" in:\n" + output);
    }

    // What was printed from the given typed line on
    private String after(String output, String line) {
        // Main echoes each input line prefixed with "> ", and indexOf finds the first such echo. A
        // line that was never typed gives -1, and substring then throws.
        return output.substring(output.indexOf("> " + line));
    }

    private String configFile() throws Exception {
        // Main sets the config directory to gameDir/config, so each test reads only its own file.
        return Files.readString(gameDir.resolve("config/mobdisabler-common.toml"));
    }

    @Test
    void loadingWritesTheConfigFile() throws Exception {
        // Playing no lines still loads the mod, which is enough to write the default, empty list.
        play();
        assertShows(configFile(), "disabledEntities = []");
    }

    @Test
    void disabledTypesDoNotSpawn() throws Exception {
        // The zombie is blacklisted before either spawn, so only the pig's addFreshEntity is
        // expected to succeed.
        String out = play("/mobdisabler blacklist add minecraft:zombie", "spawn minecraft:zombie 1 64 1", "spawn minecraft:pig 1 64 1");
        assertShows(out, "Zombie spawn cancelled", "Pig joined minecraft:overworld");
    }

    @Test
    void deathsAreTracedToTheirCause() throws Exception {
        // Each death is followed by the menu to read what was recorded. The sequence is: no death
        // yet; a zombie; an arrow owned by a skeleton; an ownerless arrow; lava with a pig three
        // blocks from the respawn point at 0 64 0; and lava at 500 64 500, far from that pig.
        String out = play("/mobdisabler menu",
                "die mob minecraft:zombie", "/mobdisabler menu",
                "die arrow minecraft:arrow minecraft:skeleton", "/mobdisabler menu",
                "die arrow minecraft:arrow", "/mobdisabler menu",
                "spawn minecraft:pig 3 64 0", "die lava", "/mobdisabler menu",
                "goto 500 64 500", "die lava", "/mobdisabler menu");
        assertShows(out, "[Chat] No recent death recorded. Go die first!",
                "Caused by: Zombie from mod Minecraft", "Caused by: Skeleton from mod Minecraft", "Caused by: Arrow from mod Minecraft",
                "Possible cause (nearest entity): Pig from mod Minecraft", "Unknown cause of death", "Mod: minecraft");
        // Main prints "Error:" for any exception a line throws, so this asserts that no line
        // failed.
        assertFalse(out.contains("Error"), out);
    }

    @Test
    void deathScreenButtonsDoTheirWork() throws Exception {
        // As operator, the player dies to a zombie at 7 70 7 in the nether and uses every button.
        // After deop, the player dies to a creeper in the end and tries to disable it and
        // teleport.
        String out = play("goto 7 70 7 minecraft:the_nether", "spawn minecraft:zombie 5 64 5", "die mob minecraft:zombie", "/mobdisabler menu",
                "click Print Full Info", "click Disable Zombie", "status", "click Teleport to Death", "status",
                "/mobdisabler menu", "click Close",
                "deop", "goto 3 70 3 minecraft:the_end", "spawn minecraft:creeper 2 64 2", "die mob minecraft:creeper", "/mobdisabler menu",
                "click Disable Creeper", "click Teleport to Death", "status");
        // Only an operator may disable a type or teleport
        assertShows(after(out, "deop"), "Player in minecraft:overworld at 0.0 64.0 0.0\n  minecraft:the_end: Creeper at");
        // The refused Disable Creeper click must not reach the config file either.
        assertFalse(configFile().contains("creeper"), configFile());
        assertShows(out, "[Chat] Dimension: minecraft:the_nether", "[Chat] Killer Type: minecraft:zombie", "[Disable Zombie] (inactive)");
        // The text after the first status starts right after Disable Zombie, so the nether zombie
        // spawned earlier must already be gone.
        assertFalse(after(out, "status").contains(": Zombie at"), out);
        // Teleport closes the screen and returns the player from the overworld respawn to the
        // nether death spot.
        assertShows(after(out, "click Teleport to Death"), "Closed: Death Information", "Player in minecraft:the_nether at 7.0 70.0 7.0");
        assertShows(after(out, "click Close"), "Closed: Death Information");
        assertShows(configFile(), "minecraft:zombie");
    }

    @Test
    void blacklistCommandsAndTheirErrors() throws Exception {
        // Zombies are spawned in two dimensions before the add, and the status after it must list
        // neither. The later lines then try a bare id, an unregistered type and a capitalised id.
        // Near the end come edits made without operator rights.
        String out = play("/mobdisabler blacklist list", "spawn minecraft:zombie 1 64 1", "goto 0 64 0 minecraft:the_end", "spawn minecraft:zombie 1 64 1",
                "/mobdisabler blacklist add minecraft:zombie", "status", "/mobdisabler blacklist add zombie",
                "/mobdisabler blacklist add minecraft:dragon", "/mobdisabler blacklist add Zombie",
                "/mobdisabler blacklist remove minecraft:pig", "deop", "/mobdisabler blacklist add minecraft:pig",
                "/mobdisabler blacklist remove minecraft:zombie", "op", "/mobdisabler blacklist remove minecraft:zombie");
        assertShows(out, "No entities are currently disabled.", "Disabled and removed all minecraft:zombie", "Entity already disabled",
                "Invalid entity type: minecraft:dragon", "Invalid ID: Zombie", "Entity not disabled", "Removed minecraft:zombie from disabled list");
        // Without operator rights, the add and remove literals are hidden by their requirement, so
        // the dispatcher reports them as unknown words.
        assertShows(after(out, "deop"), "Unknown or incomplete command: add", "Unknown or incomplete command: remove");
        assertFalse(after(out, "status").contains(": Zombie at"), out);
    }

    @Test
    void blacklistSuggestions() throws Exception {
        // The partly typed "cr" must yield only creeper. Remove must offer exactly the one type
        // just added.
        String out = play("suggest /mobdisabler blacklist add cr", "/mobdisabler blacklist add minecraft:pig", "suggest /mobdisabler blacklist remove ");
        assertShows(out, "Suggestions: minecraft:creeper\n", "Suggestions: minecraft:pig\n");
    }

    @Test
    void theListIsKeptAcrossARestart() throws Exception {
        // Both runs share the test's gameDir, so the second run loads the list that the first one
        // saved.
        play("/mobdisabler blacklist add minecraft:creeper");
        assertShows(play("/mobdisabler blacklist list"), "Disabled entities:", " - minecraft:creeper");
    }
}
