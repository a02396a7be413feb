/*
 * Handles "/wanted remove <player_name>". It resolves the name to an offline player and removes
 * that UUID from the wanted handler when the handler holds it. Otherwise it reports that the
 * player is not wanted.
 */
package com.github.norsano.WantedPlayerX.commands.subCommands;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.commands.builders.SubCommand;
import com.github.norsano.WantedPlayerX.handlers.WantedHandler;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class RemoveSubCommand implements SubCommand {

    private final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
    private final WantedHandler wantedHandler = plugin.getWantedHandler();
    private final Chat chat = plugin.getChat();

    @Override
    public String getName() {
        return "remove";
    }

    @Override
    public String getDescription() {
        return "Remove a player to the wanted list.";
    }

    @Override
    public String getSyntax() {
        return "/wanted remove <player_name>";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        if(args.length == 2){

            final String target_name = args[1];
            // Unlike add, there is no played-before check here; a name that never joined simply
            // fails the contains test below.
            OfflinePlayer target = Bukkit.getOfflinePlayer(target_name);

            // Only a UUID already in the handler is removed, so removing twice gives
            // No_Player_Wanted the second time.
            if(wantedHandler.contains(target.getUniqueId())){
                wantedHandler.remove(target.getUniqueId());
                sender.sendMessage(chat.replace(null, target, null, plugin.getLang().getString("Wanted_Remove"), true));
                return;
            }
            sender.sendMessage(chat.replace(null, target, null, plugin.getLang().getString("No_Player_Wanted"), true));
            return;
        }
        sender.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Command_Syntax"), true));
    }
}
