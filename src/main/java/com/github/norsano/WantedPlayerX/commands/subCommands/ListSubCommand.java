/*
 * Handles "/wanted list [page]" by printing the wanted players' UUIDs five per page. For each
 * entry it shows the name Bukkit has for that UUID. The page comes from the optional second
 * argument and defaults to 1. An empty list, a bad page or too many arguments each get their own
 * message.
 */
package com.github.norsano.WantedPlayerX.commands.subCommands;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.commands.builders.SubCommand;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class ListSubCommand implements SubCommand {

    private final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
    private final Chat chat = plugin.getChat();

    @Override
    public String getName() {
        return "list";
    }

    @Override
    public String getDescription() {
        return "Displays the wanted list.";
    }

    @Override
    public String getSyntax() {
        return "/wanted list";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {

        // Allows both "/wanted list" and "/wanted list 3"; three or more arguments get the syntax
        // message.
        if(args.length <=2){
            final List<UUID> list = plugin.getWantedPlayerList();
            if(list.isEmpty()){
                sender.sendMessage(chat.replace(null, plugin.getLang().getString("Wanted_Empty_List"), true));
                return;
            }

            final int players_perPage = 5;
            int currentPage = 1;

            if(args.length == 2) {
                try {
                    currentPage = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    // Text that is not a number becomes page 0, so the check below rejects it.
                    currentPage = 0;
                }
            }
            // A page below 1, or one that is not a number, gets the syntax.
            if(currentPage < 1){
                sender.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Command_Syntax"), true));
                return;
            }

            // For page 3 this gives highestNumber 15 and lowestNumber 10, so list indices 10
            // through 14 are shown.
            final int highestNumber = currentPage * players_perPage;
            final int lowestNumber = highestNumber - players_perPage;

            sender.sendMessage(" ");
            sender.sendMessage(chat.str("&8&l-=&cWanted Players&8&l=-"));

            for(int i = lowestNumber; i<highestNumber; i++){
                // When the page runs past the end of the list, a blank line is printed and the
                // loop stops. A page entirely past the end shows only the header.
                if(i >= list.size()){
                    sender.sendMessage(" ");
                    break;
                }
                final UUID uuid = list.get(i);
                sender.sendMessage(chat.str("&8- &e" + Bukkit.getOfflinePlayer(uuid).getName() +"  &euuid&8=&e" + uuid));
            }
            return;
        }

        sender.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Command_Syntax"), true));
    }
}
