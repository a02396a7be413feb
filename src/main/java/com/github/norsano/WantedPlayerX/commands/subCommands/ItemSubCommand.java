/*
 * Handles "/wanted item <get/set>" for players only. "set" stores the item in the player's main
 * hand as the wanted item. "get" adds a copy of the stored item to the player's inventory. Both
 * replies come from the language file.
 */
package com.github.norsano.WantedPlayerX.commands.subCommands;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.commands.builders.SubCommand;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;
import com.github.norsano.WantedPlayerX.utils.item.WantedItem;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemSubCommand implements SubCommand {

    private final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
    private final Chat chat = plugin.getChat();
    private final WantedItem wantedItem = plugin.getWantedItem();

    @Override
    public String getName() {
        return "item";
    }

    @Override
    public String getDescription() {
        return "Set or get special item.";
    }

    @Override
    public String getSyntax() {
        return "/wanted item <get/set>";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // A sender that is not a player has no inventory, so it is refused at the end.
        if(sender instanceof Player){
            Player player = (Player) sender;

            if(args.length == 2){
                // Lower-casing lets "SET" or "Get" match. Any other second word matches neither
                // case, and the method returns without sending a message.
                switch(args[1].toLowerCase()){
                    // The main-hand item is stored as it is. When the hand is empty, this is
                    // whatever item Bukkit reports for an empty hand.
                    case "set": wantedItem.setItem(player.getInventory().getItemInMainHand());
                        player.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Item_Set"), true));
                        break;
                    case "get": player.getInventory().addItem(wantedItem.getItem());
                        player.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Item_Get"), true));
                        break;
                }
                return;
            }
            // Reached when the argument count is not 2, for example a bare "/wanted item".
            player.sendMessage(chat.replace(null, getSyntax(), plugin.getLang().getString("Command_Syntax"), true));
            return;
        }
        sender.sendMessage(chat.str("&aOnly players can use this command"));
    }

}
