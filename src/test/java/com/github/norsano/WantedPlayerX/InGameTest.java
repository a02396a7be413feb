/*
 * Plays whole game scenes on the server that StandInServer starts, in a fresh folder per test:
 * players join, get and use the wanted item, open and click the menu, and die. Each test then
 * checks the printed lines, such as [compass ...], [particle ...] and [to ...] messages. Counts
 * use count, which counts plain substring hits anywhere in the output.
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

class InGameTest {

    /**
     * JUnit gives each test method a new empty folder, so no server files carry over between
     * tests.
     */
    @TempDir
    Path folder;

    @Test
    void trackingItemShowsTheTrailPointsTheCompassAndStartsTheCooldown() throws Exception {
        // Default config here, so the second use falls inside the 30-second cooldown and gets the
        // wait message.
        final String output = new StandInServer(folder).run("join Steve world 10 64 5", "join Alex", "wanted add Steve",
                "as Alex wanted item get", "use Alex", "tick 15", "inv Alex", "tick 10", "use Alex");
        assertTrue(output.contains("[compass Alex] points at world 10.0 64.0 5.0"), output);
        // The [inv Alex] line splits the output at the end of the first 15 ticks: 5 particles
        // before it, 6 in all after 10 more ticks.
        assertEquals(5, count(output.substring(0, output.indexOf("[inv Alex]")), "[particle Alex]"), output);
        assertEquals(6, count(output, "[particle Alex]"), output);
        // Steve stands at x 10, z 5; the two checked FLAME points, 0 0 and 5 2.5, are the start
        // and the midpoint of the line to him, both at y 65.2.
        assertTrue(output.contains("[particle Alex] FLAME at world 0.0 65.2 0.0") && output.contains("FLAME at world 5.0 65.2 2.5"), output);
        assertTrue(output.contains("[to Alex] " + PREFIX + "You can track again in 30s."), output);
    }

    @Test
    void trackingItemAnswersEachCaseAndKeepsTheChosenTarget() throws Exception {
        final StandInServer server = new StandInServer(folder);
        // Cooldown set to 0 before the first start, so every use in this run is answered rather
        // than held back.
        server.config("Cooldown: 30", "Cooldown: 0");
        final String output = server.run("join Alex", "join Steve world 10 64 5", "as Alex wanted item get", "use Alex",
                "wanted add Steve", "hold Steve COMPASS", "use Steve", "quit Steve", "use Alex",
                "join Steve world_nether 10 64 5", "use Alex", "join Bob", "wanted add Bob", "use Alex",
                "join Carl", "as Carl wanted item get", "use Carl", "hold Alex CLOCK", "use Alex");
        assertEquals(1, count(output, "[to Alex] " + PREFIX + "You track nobody"), output);
        assertEquals(1, count(output, "[to Carl] " + PREFIX + "You track nobody"), output);
        // Steve's COMPASS is taken as the wanted item here, and he is refused because he is on the
        // list himself.
        assertTrue(output.contains("[to Steve] " + PREFIX + "You are wanted yourself."), output);
        assertTrue(output.contains("[to Alex] " + PREFIX + "Steve is not online."), output);
        assertTrue(output.contains("[to Alex] " + PREFIX + "Steve is in another world."), output);
        // Both of Alex's uses after Steve rejoins in world_nether point there, the second after
        // Bob is added, so Alex keeps Steve as target; the first also gets Steve is in another
        // world.
        assertEquals(2, count(output, "[compass Alex] points at world_nether 10.0 64.0 5.0"), output);
        // Only those two compass lines: the use while Steve is offline, Carl's use and the use
        // holding a CLOCK aim nothing.
        assertEquals(2, count(output, "[compass "), output);
    }

    @Test
    void menuShowsHeadsByPagesAndTracksAClickedHead() throws Exception {
        // 46 players is one more than the 45 heads a page holds, so page two has a single head.
        final List<String> lines = new ArrayList<>();
        for (int i = 1; i <= 46; i++)
            lines.addAll(List.of("join P" + i + " world " + i + " 64 0", "wanted add P" + i));
        // Sneaking while using opens the menu; click 50 goes forward, 48 back, and 0 clicks the
        // first head, P1.
        lines.addAll(List.of("join Alex", "as Alex wanted item get", "sneak Alex on", "use Alex", "inv Alex",
                "click Alex 50", "inv Alex", "click Alex 48", "inv Alex", "click Alex 0", "tick 1"));
        // Split on the inventory dump marker: pages[0] is what came before, pages[1] to pages[3]
        // are the three dumps.
        final String[] pages = new StandInServer(folder).run(lines.toArray(String[]::new)).split("\\[inv Alex] ");
        assertTrue(pages[1].startsWith("\u00A7cWanted Players"), pages[1]);
        assertEquals(45, count(pages[1], "PLAYER_HEAD"), pages[1]);
        // Slots 0 to 44 hold heads, 49 a BOOK and 50 the next-page ARROW; the first page has no
        // back arrow at 48.
        assertTrue(pages[1].contains("44: PLAYER_HEAD x1 \"P45\"") && pages[1].contains("49: BOOK") && pages[1].contains("50: ARROW"), pages[1]);
        assertFalse(pages[1].contains("48: "), pages[1]);
        assertEquals(1, count(pages[2], "PLAYER_HEAD"), pages[2]);
        // Page two moves the ARROW to 48 and has none at 50, as it is the last page.
        assertTrue(pages[2].contains("0: PLAYER_HEAD x1 \"P46\"") && pages[2].contains("48: ARROW") && !pages[2].contains("50: "), pages[2]);
        assertTrue(pages[3].contains("50: ARROW") && !pages[3].contains("48: "), pages[3]);
        // Clicking P1's head closes the menu and aims the compass at P1's join point, world 1 64
        // 0.
        assertTrue(pages[3].contains("[close Alex]") && pages[3].contains("[compass Alex] points at world 1.0 64.0 0.0"), pages[3]);
    }

    @Test
    void menuCancelsMovesAndAnswersOwnAndOfflineHeads() throws Exception {
        final StandInServer server = new StandInServer(folder);
        // Cooldown 0 so the three uses in this run all act.
        server.config("Cooldown: 30", "Cooldown: 0");
        final String output = server.run("join Steve", "join Bob", "wanted add Steve", "wanted add Bob", "quit Bob",
                "hold Steve COMPASS", "sneak Steve on", "use Steve", "click Steve 3 NUMBER_KEY HOTBAR_SWAP",
                "click Steve 0 SHIFT_LEFT MOVE_TO_OTHER_INVENTORY", "click Steve 10 LEFT PLACE_ALL", "click Steve 60 LEFT PLACE_ALL",
                "click Steve 0", "tick 1", "use Steve", "click Steve 1", "tick 1", "sneak Steve off", "use Steve", "click Steve 0");
        final List<String> clicks = output.lines().filter(line -> line.startsWith("[click Steve]")).map(line -> line.substring(14)).toList();
        // One entry per click: hotbar swap, shift-move and placing at slot 10 inside the menu are
        // cancelled, while placing at 60, outside the menu slots, is allowed; the clicks on
        // Steve's own head and offline Bob's are cancelled; the last click, after a use without
        // sneaking, finds no menu and is allowed.
        assertEquals(List.of("cancelled", "cancelled", "cancelled", "allowed", "cancelled", "cancelled", "allowed"), clicks);
        assertTrue(output.contains("[to Steve] " + PREFIX + "You are wanted yourself."), output);
        assertEquals(2, count(output, "[to Steve] " + PREFIX + "Bob is not online."), output);
    }

    @Test
    void killingAWantedPlayerBroadcastsAndPaysTheRewardsInConfigOrder() throws Exception {
        final StandInServer server = new StandInServer(folder);
        final String output = server.run("join Steve", "join Alex", "wanted add Steve", "kill Steve Alex");
        // Each step must be found after the one before; indexOf takes the first hit, so the reward
        // commands' order is checked as well as their presence.
        int last = -1;
        for (final String step : List.of("[broadcast] " + PREFIX + "Steve was killed by Alex!", "[broadcast] \u00A7eAlex collected the bounty on Steve!",
                "[command console] give Alex diamond 1", "[command Alex] wanted list", "[economy] deposit 250.0 to Alex")) {
            assertTrue(output.indexOf(step) > last, step + "\n" + output);
            last = output.indexOf(step);
        }
        // A collected bounty takes Steve off the saved list.
        assertFalse(server.file("data.yml").contains(uuid("Steve")));
    }

    @Test
    void deathInADisabledWorldOrWithoutKillerLeavesThePlayerWanted() throws Exception {
        final StandInServer server = new StandInServer(folder);
        // world_nether must stay under Disabled_Worlds in the default config for the first kill to
        // be ignored; the second kill names no killer.
        final String output = server.run("join Steve world_nether 0 64 0", "join Alex world_nether 5 64 0", "wanted add Steve",
                "kill Steve Alex", "tp Steve world 0 64 0", "kill Steve");
        assertFalse(output.contains("was killed by"), output);
        assertTrue(server.file("data.yml").contains(uuid("Steve")));
    }

    @Test
    void wantedListSurvivesARestart() throws Exception {
        // Two runs on one folder are two server starts, so the list must come back from data.yml.
        final StandInServer server = new StandInServer(folder);
        server.run("join Steve", "wanted add Steve");
        final String output = server.run("wanted list");
        // uuid gives Steve's offline-mode UUID, the one the server gives players.
        assertTrue(output.contains("Steve  \u00A7euuid\u00A78=\u00A7e" + uuid("Steve")), output);
    }
}
