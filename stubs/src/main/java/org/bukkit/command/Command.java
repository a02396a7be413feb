package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, and its executor.
 */
public class Command {

    /**
     * Null until set, where Bukkit's PluginCommand defaults to the owning plug-in.
     */
    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }
}
