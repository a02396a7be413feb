/*
 * Handles "/wanted add <player_name>". It resolves the name to an offline player and accepts it
 * only if that player has joined this server. If the UUID is not already in the wanted handler, it
 * adds it. Each outcome, including a wrong argument count, is answered with a message from the
 * language file.
 */
package com.github.norsano.WantedPlayerX.commands.subCommands;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.commands.builders.SubCommand;
import com.github.norsano.WantedPlayerX.handlers.WantedHandler;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class AddSubCommand implements SubCommand {

    /**
     * These fields are resolved once, when the object is constructed, so the plugin instance and
     * its handler and chat must already exist by then.
     */
    private final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
    private final WantedHandler wantedHandler = plugin.getWantedHandler();
    private final Chat chat = plugin.getChat();

    @Override
    public String getName() {
        return "add";
    }

    @Override
    public String getDescription() {
        return "Add a player to the wanted list.";
    }

    @Override
    public String getSyntax() {
        return "/wanted add <player_name>";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // args[1] holds the player name; any other argument count falls through to the syntax
        // message at the end.
        if(args.length == 2){

            final String target_name = args[1];
            OfflinePlayer target = Bukkit.getOfflinePlayer(target_name);

            // getOfflinePlayer returns an object even for unknown names. hasPlayedBefore, false
            // during a first session, and isOnline turn away names that never joined this server.
            if(target.hasPlayedBefore() || target.isOnline()){
                // The duplicate check keeps each UUID in the wanted handler at most once and gives
                // a separate reply when it is already there.
                if(!wantedHandler.contains(target.getUniqueId())){
                    wantedHandler.add(target.getUniqueId());
                    sender.sendMessage(chat.replace(null, target, null, plugin.getLang().getString("Wanted_Add"), true));
                    return;
                }
                sender.sendMessage(chat.replace(null, target, null, plugin.getLang().getString("Wanted_Already_Exists"), true));
                return;
            }
            sender.sendMessage(chat.replace(null, target, null, plugin.getLang().getString("Player_Never_Played"), true));
            return;
        }
        // This overload of replace takes the usage string rather than a player, so the
        // Command_Syntax message can show the correct form.
        sender.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Command_Syntax"), true));
    }
}
