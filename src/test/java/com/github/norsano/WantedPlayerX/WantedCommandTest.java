/*
 * Drives each /wanted subcommand from the console or, with an as prefix, from a player, and checks
 * replies, usage messages, the saved files and, for item, what survives a restart.
 */
package com.github.norsano.WantedPlayerX;

import static com.github.norsano.WantedPlayerX.StandInServer.PREFIX;
import static com.github.norsano.WantedPlayerX.StandInServer.count;
import static com.github.norsano.WantedPlayerX.StandInServer.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WantedCommandTest {

    @TempDir
    Path folder;

    @Test
    void listsTheSubcommandsWithoutOneOrForAnUnknownOne() throws Exception {
        // No argument and an unknown one both print the help, so each syntax line shows twice.
        final String output = new StandInServer(folder).run("wanted", "wanted foo");
        for (final String syntax : List.of("/wanted add <player_name>", "/wanted remove <player_name>", "/wanted list", "/wanted item <get/set>"))
            assertEquals(2, count(output, syntax), output);
        assertEquals(2, count(output, "Set or get special item."), output);
    }

    @Test
    void addAnswersAnExistingAnUnknownNameAndAWrongArgumentCount() throws Exception {
        // Steve is added twice, Bob never joined, then add is given no name and, as Steve, two
        // names.
        final String output = new StandInServer(folder).run("join Steve", "wanted add Steve", "wanted add Steve", "wanted add Bob",
                "wanted add", "as Steve wanted add Steve Bob");
        assertTrue(output.contains("Steve is already wanted."), output);
        assertTrue(output.contains("Bob has never played here."), output);
        // Only the bare wanted add from the console gets usage there.
        assertEquals(1, count(output, "[to console] " + PREFIX + "Usage: /wanted add <player_name>"), output);
        assertTrue(output.contains("[to Steve] " + PREFIX + "Usage: /wanted add <player_name>"), output);
    }

    @Test
    void removeTakesThePlayerOffTheListAndFromTheirHunters() throws Exception {
        final StandInServer server = new StandInServer(folder);
        server.config("Cooldown: 30", "Cooldown: 0");
        // Cooldown 0 lets Alex use the item twice; Steve at 10 5 and Bob at -4 8 tell their
        // compass lines apart.
        final String output = server.run("join Steve world 10 64 5", "join Alex", "join Bob world -4 64 8", "wanted add Steve",
                "as Alex wanted item get", "use Alex", "wanted remove Steve", "wanted add Bob", "use Alex", "as Alex wanted remove Steve");
        assertTrue(output.contains("Steve is no longer wanted."), output);
        // The second remove, typed by Alex, finds Steve already off the list.
        assertTrue(output.contains("[to Alex] " + PREFIX + "Steve is not wanted."), output);
        // The last compass line points at Bob, so removing Steve also ended Alex's tracking of
        // him.
        assertTrue(output.substring(output.lastIndexOf("[compass Alex]")).startsWith("[compass Alex] points at world -4.0 64.0 8.0"), output);
        assertFalse(server.file("data.yml").contains(uuid("Steve")));
    }

    @Test
    void listShowsFivePlayersAPage() throws Exception {
        // Runs list first, while the list is still empty.
        final List<String> lines = new ArrayList<>(List.of("wanted list"));
        for (int i = 1; i <= 7; i++)
            lines.addAll(List.of("join P" + i, "wanted add P" + i));
        // abc and 0 are both refused with usage; the plain list shows page one and P1 asks for
        // page two.
        lines.addAll(List.of("wanted list abc", "wanted list 0", "wanted list", "as P1 wanted list 2"));
        final String output = new StandInServer(folder).run(lines.toArray(String[]::new));
        assertTrue(output.contains("Nobody is wanted."), output);
        assertEquals(2, count(output, "[to console] " + PREFIX + "Usage: /wanted list"), output);
        // lastIndexOf skips the earlier list commands, since "wanted list abc" and "wanted list 0"
        // also start with the searched text; the page ends where P1's command starts.
        final String pageOne = output.substring(output.lastIndexOf("[command console] wanted list"), output.indexOf("[command P1]"));
        final String pageTwo = output.substring(output.indexOf("[command P1]"));
        // Five entries a page: 7 players give 5, then 2.
        assertEquals(5, count(pageOne, "uuid"), pageOne);
        assertTrue(pageOne.contains("P5  \u00A7euuid\u00A78=\u00A7e" + uuid("P5")), pageOne);
        assertEquals(2, count(pageTwo, "uuid"), pageTwo);
        assertTrue(pageTwo.contains("[to P1] \u00A78- \u00A7eP6") && pageTwo.contains("P7"), pageTwo);
    }

    @Test
    void itemIsSetFromTheHandKeptAcrossARestartAndGiven() throws Exception {
        final StandInServer server = new StandInServer(folder);
        // The console can't set the item; Steve's CLOCK becomes the item, and item with no get or
        // set gets usage.
        final String first = server.run("wanted item set", "join Steve", "hold Steve CLOCK", "as Steve wanted item set", "as Steve wanted item");
        assertTrue(first.contains("[to console] \u00A7aOnly players can use this command"), first);
        assertTrue(first.contains("The wanted item is set."), first);
        assertTrue(first.contains("[to Steve] " + PREFIX + "Usage: /wanted item <get/set>"), first);
        // The item is stored in config.yml as type CLOCK.
        assertTrue(server.file("config.yml").contains("type: CLOCK"));

        // A second run is a restart, so the CLOCK given here was read back from config.yml.
        final String second = server.run("join Steve", "as Steve wanted item get");
        assertTrue(second.contains("[give Steve] CLOCK x1 in slot 0"), second);
        assertTrue(second.contains("You got the wanted item."), second);
    }
}
