/*
 * Contract every /wanted subcommand meets: its name, help text, usage string and the action run on
 * its arguments.
 */
package com.github.norsano.WantedPlayerX.commands.builders;

import org.bukkit.command.CommandSender;

public interface SubCommand {

    String getName();
    String getDescription();
    String getSyntax();
    void perform(CommandSender sender, String[] args);

}
