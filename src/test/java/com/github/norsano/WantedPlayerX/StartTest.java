/*
 * One start with a joined, added player checks that the plugin enables, answers the console and
 * writes config.yml, lang.yml and data.yml with their expected keys.
 */
package com.github.norsano.WantedPlayerX;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void enablesWritesItsFilesAndAddsAJoinedPlayer(@TempDir final Path folder) throws Exception {
        final StandInServer server = new StandInServer(folder);
        final String output = server.run("join Steve", "wanted add Steve");
        assertTrue(output.contains("Enabled WantedPlayerX"), output);
        // Commands typed without an as prefix come from the console, so the reply is tagged [to
        // console].
        assertTrue(output.contains("[to console] ") && output.contains("Steve is now wanted."), output);
        assertTrue(server.file("config.yml").contains("Rewards"));
        assertTrue(server.file("lang.yml").contains("Wanted_Add"));
        assertTrue(server.file("data.yml").contains(StandInServer.uuid("Steve")));
    }
}
