/*
 * Each test makes one of these and calls run once or more on the same folder. config must come
 * before the first run to take effect, and file reads back what the plugin wrote under
 * plugins/WantedPlayerX. uuid and count are the helpers tests use to build and measure expected
 * output.
 */
package com.github.norsano.WantedPlayerX;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

/**
 * Starts the stand-in server of stubs/ with the plug-in built in target/classes, in a folder of
 * its own, and types lines into it as a user does. Each start is a new JVM, as a server restart is.
 */
final class StandInServer {

    // lang.yml's Prefix, its colour codes translated.
    static final String PREFIX = "\u00A78[\u00A7cWanted\u00A78]\u00A77 ";

    private final Path folder;

    StandInServer(final Path folder) {
        this.folder = folder;
    }

    /**
     * Types the lines, then stop; returns all that the server printed.
     */
    String run(final String... lines) throws IOException, InterruptedException {
        // The running test's own java starts the server; both jar and classes paths are made
        // absolute before the working directory becomes the test folder, so they still resolve
        // against the project. Merged stderr means stack traces reach the output.
        final Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8", "-jar",
                Path.of("stubs/target/stand-in-server.jar").toAbsolutePath().toString(), Path.of("target/classes").toAbsolutePath().toString())
                .directory(folder.toFile()).redirectErrorStream(true).start();
        try (Writer in = process.outputWriter(StandardCharsets.UTF_8)) {
            // A trailing stop ends the server, and closing the writer ends its input too.
            in.write(String.join("\n", lines) + "\nstop\n");
        }
        // Reads to the end before waitFor, so a full output pipe cannot block the server while
        // this thread waits.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        // Any printed exception fails the test, even one the server caught and logged.
        assertFalse(output.contains("Exception"), output);
        return output;
    }

    /**
     * Writes the default config.yml with one text replaced, before the plug-in first starts.
     */
    void config(final String from, final String to) throws IOException {
        final Path config = folder.resolve("plugins/WantedPlayerX/config.yml");
        Files.createDirectories(config.getParent());
        // Reads the project's src/main/resources/config.yml; replace changes every match and
        // leaves the text as it was if from is absent. As saveDefaultConfig keeps an existing
        // file, this copy is the one the plugin loads.
        Files.writeString(config, Files.readString(Path.of("src/main/resources/config.yml")).replace(from, to));
    }

    String file(final String name) throws IOException {
        return Files.readString(folder.resolve("plugins/WantedPlayerX").resolve(name));
    }

    static String uuid(final String name) {
        // The name-based UUID an offline-mode server gives: version 3 from the bytes of
        // "OfflinePlayer:" plus the name.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    static int count(final String text, final String part) {
        // Limit -1 keeps trailing empty parts, so a hit at the end counts: "abab" split on "b"
        // gives [a, a, ""], 3 - 1 = 2 hits. quote makes characters such as [ and ] literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
