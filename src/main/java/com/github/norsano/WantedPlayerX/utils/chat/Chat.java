/*
 * Turns lang and config texts into chat text: str translates &-codes, and replace fills %name%
 * placeholders by asking an IReplacementHook for each, given the players and extra string, then
 * optionally colours the result. The shorter replace overloads pass null for the arguments they
 * lack, so the hook must accept a null target or string.
 */
package com.github.norsano.WantedPlayerX.utils.chat;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Chat {

    // Placeholders are written %name%.
    private static final Pattern PLACEHOLDER = Pattern.compile("%(\\w+)%");

    private final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
    // Made on first use: the hook reads this Chat from the plugin when it is created.
    private IReplacementHook replacementHook;

    public String str(final String text) {
        // &a becomes the section-sign code; an & before any other character is left as it is.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String getPrefix() {
        return str(plugin.getLang().getString("Prefix"));
    }

    /**
     * Fills each placeholder with what the hook answers for its name; one it answers null for
     * stays as written.
     */
    public String replace(final OfflinePlayer player, final OfflinePlayer target, final String str, final String text, final boolean colour) {
        if (replacementHook == null)
            replacementHook = new ReplacementHook();
        final Matcher matcher = PLACEHOLDER.matcher(text);
        final StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            final String value = replacementHook.replace(player, target, str, matcher.group(1));
            // quoteReplacement keeps $ and \ in a value literal, which appendReplacement would
            // otherwise read as group references. E.g. "%player% owes %cash%" with answers Steve
            // and null gives "Steve owes %cash%".
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        // Colouring runs after filling, so &-codes inside filled values are translated too.
        return colour ? str(result.toString()) : result.toString();
    }

    public String replace(final OfflinePlayer player, final String str, final String text, final boolean colour) {
        return replace(player, null, str, text, colour);
    }

    public String replace(final OfflinePlayer player, final String text, final boolean colour) {
        return replace(player, null, null, text, colour);
    }

    public String replace(final OfflinePlayer player, final OfflinePlayer target, final String text, final boolean colour) {
        return replace(player, target, null, text, colour);
    }
}
