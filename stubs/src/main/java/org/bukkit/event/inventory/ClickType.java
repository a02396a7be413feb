package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's ClickType: how a slot was clicked.
 */
public enum ClickType {
    LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT, NUMBER_KEY, DROP, CONTROL_DROP;

    public boolean isKeyboardClick() {
        return this == NUMBER_KEY || this == DROP || this == CONTROL_DROP;
    }
}
