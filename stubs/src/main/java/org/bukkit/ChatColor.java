package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's ChatColor: colour and format codes, written with the section sign.
 */
public final class ChatColor {

    private static final String CODES = "[0-9A-FK-ORa-fk-or]";
    private static final Pattern COLOR = Pattern.compile("\u00A7" + CODES);

    private ChatColor() {
    }

    public static String stripColor(final String text) {
        return text == null ? null : COLOR.matcher(text).replaceAll("");
    }

    public static String translateAlternateColorCodes(final char altColorChar, final String text) {
        // Keeps the code letter's case, unlike Bukkit, which lowercases it (&C gives §c there).
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=" + CODES + ")", "\u00A7");
    }
}
