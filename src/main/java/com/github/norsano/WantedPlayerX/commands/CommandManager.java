/*
 * Routes /wanted: the first argument picks one of four subcommands by name, and anything else
 * prints a help list built from each subcommand's syntax and description.
 */
package com.github.norsano.WantedPlayerX.commands;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.commands.builders.SubCommand;
import com.github.norsano.WantedPlayerX.commands.subCommands.AddSubCommand;
import com.github.norsano.WantedPlayerX.commands.subCommands.ItemSubCommand;
import com.github.norsano.WantedPlayerX.commands.subCommands.ListSubCommand;
import com.github.norsano.WantedPlayerX.commands.subCommands.RemoveSubCommand;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The /wanted executor: hands the whole args to the subcommand named by args[0].
 */
public class CommandManager implements CommandExecutor {

    /**
     * Taken from the plugin when the plugin makes this executor, so getChat must already be set by
     * then.
     */
    private final Chat chat = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class).getChat();
    /**
     * List order is both the help order and the order names are matched in.
     */
    private final List<SubCommand> subCommands = List.of(new AddSubCommand(), new RemoveSubCommand(), new ListSubCommand(), new ItemSubCommand());

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The full args go on, so each subcommand sees its own name at index 0: /wanted add Steve
        // gives [add, Steve].
        if (args.length > 0) {
            for (final SubCommand subCommand : subCommands) {
                // Case is ignored, so /wanted ADD Steve runs add.
                if (subCommand.getName().equalsIgnoreCase(args[0])) {
                    subCommand.perform(sender, args);
                    return true;
                }
            }
        }
        // No subcommand or an unknown one lists them all.
        for (final SubCommand subCommand : subCommands)
            sender.sendMessage(chat.str("&e" + subCommand.getSyntax() + " &8- &7" + subCommand.getDescription()));
        // Always true, so Bukkit never adds the usage text from plugin.yml, which it sends when an
        // executor returns false.
        return true;
    }
}
