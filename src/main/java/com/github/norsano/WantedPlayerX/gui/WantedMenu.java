/*
 * Paged chest menu of wanted players' heads. getInventory builds a six-row inventory with up to 45
 * heads in the top five rows, a help book in slot 49 and a next-page arrow in slot 50 when there
 * are more heads than fit. It also stores the list, page count and head manager that onClick later
 * relies on, so it must run before any page click. onClick blocks moves into the menu and turns
 * clicks into actions. A head click selects that player as a target one tick later, subject to
 * online and cooldown checks. The arrows in slots 48 and 50 redraw the heads for the previous or
 * next page.
 */
package com.github.norsano.WantedPlayerX.gui;

import com.github.norsano.WantedPlayerX.WantedPlayerXPlugin;
import com.github.norsano.WantedPlayerX.handlers.CooldownHandler;
import com.github.norsano.WantedPlayerX.utils.ParticleManager;
import com.github.norsano.WantedPlayerX.utils.chat.Chat;
import com.github.norsano.WantedPlayerX.utils.item.CustomHeadManager;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class WantedMenu implements Menu {

    private final WantedPlayerXPlugin plugin = WantedPlayerXPlugin.getPlugin(WantedPlayerXPlugin.class);
    private final Chat chat = plugin.getChat();
    private final ParticleManager particleManager = plugin.getParticleManager();
    private final CooldownHandler cooldownHandler = plugin.getCooldownHandler();

    /**
     * The cooldown length is read once, when the menu is constructed.
     */
    private final long cooldownTime = plugin.getCooldown();

    /**
     * Page state belongs to this menu instance and changes only through arrow clicks.
     */
    private int currentPage = 1;
    /**
     * 45 covers slots 0 to 44, the top five rows; the bottom row holds the book and the arrows.
     */
    private final int perpage_slots = 45;
    private int totalPages;
    private List<UUID> uuidList;

    private CustomHeadManager customHead;

    @Override
    public void onOpen(InventoryOpenEvent event) {

    }

    @Override
    public void onClick(InventoryClickEvent event) {

        // Clicks already cancelled elsewhere are ignored.
        if(event.isCancelled()) return;
        // Number-key and other keyboard clicks are cancelled outright.
        if(event.getClick().isKeyboardClick()){
            event.setCancelled(true);
            return;
        }
        if(!event.getAction().equals(InventoryAction.MOVE_TO_OTHER_INVENTORY)){
            // Any action whose name contains PLACE counts as placing, but it is blocked only when
            // the clicked inventory is not the player's own.
            boolean placesIntoMenu = event.getAction().name().contains("PLACE") && !isPlayerInventory(Objects.requireNonNull(event.getClickedInventory()));
            if(placesIntoMenu || event.getAction().equals(InventoryAction.HOTBAR_SWAP)){
                event.setCancelled(true);
                return;
            }
        }
        else{
            // Shift-click moves are cancelled whichever way they would go.
            event.setCancelled(true);
            return;
        }
        if(event.getCurrentItem() == null || !(event.getWhoClicked() instanceof Player)) return;
        // From here on, every click on an item is cancelled, whether it lands in the menu or in
        // the player's inventory.
        event.setCancelled(true);

        final Inventory inventory = event.getInventory();

        final Player player = (Player) event.getWhoClicked();
        final UUID uuid = player.getUniqueId();
        final ItemStack clickedItem = event.getCurrentItem();
        assert clickedItem != null;
        final ItemMeta itemMeta = clickedItem.getItemMeta();
        assert itemMeta != null;
        // Raw slots number the 54 menu slots from 0, ahead of the player's inventory, so 48 and 50
        // below can only be menu slots.
        final int clickedSlot = event.getRawSlot();

            if(clickedItem.getType().equals(Material.PLAYER_HEAD)) {

                String itemName = itemMeta.getDisplayName();
                String playerName = ChatColor.stripColor(itemName);
                // The target is looked up by the head's display name with colour codes stripped,
                // so heads must carry the player's plain name.
                OfflinePlayer target = Bukkit.getOfflinePlayer(playerName);

                // The checks and effects run one tick later, after the inventory has been closed
                // further down in this same call.
                new BukkitRunnable() {
                    public void run() {
                        // Clicking your own head only sends a message and closes the menu.
                        if (target.getUniqueId().equals(player.getUniqueId())) {
                            player.sendMessage(chat.replace(player, plugin.getLang().getString("Player_Is_Wanted"), true));
                            event.getWhoClicked().closeInventory();
                            event.setCancelled(true);
                            return;
                        }
                        if (!target.isOnline()) {
                            // An offline target is still recorded against the clicker, but no
                            // particles are shown and no cooldown starts.
                            plugin.getPlayerList().put(uuid, target.getUniqueId());
                            player.sendMessage(chat.replace(player, target, plugin.getLang().getString("Player_Is_Not_Online"), true));
                            return;
                        }
                        // The cooldown is checked only for online targets, so an offline pick
                        // never hits it.
                        if (cooldownHandler.isInCooldown(uuid)) {
                            player.sendMessage(plugin.getChat().replace(player, cooldownHandler.getTimeString(cooldownHandler.getTimeLeft(uuid)), plugin.getLang().getString("Player_In_Cooldown"), true));
                            return;
                        }
                        plugin.getPlayerList().put(uuid, target.getUniqueId());
                        particleManager.displayParticles(player, target.getUniqueId());
                        // The cooldown starts only after particles have been shown for an online
                        // target.
                        cooldownHandler.add(uuid, cooldownTime);
                    }
                }.runTaskLater(plugin, 1L);

                event.getWhoClicked().closeInventory();
                event.setCancelled(true);
            }

            // An arrow is recognised by both its slot and a display name matching a freshly built
            // arrow.
            if(clickedSlot == 50 && itemMeta.getDisplayName().equalsIgnoreCase(Objects.requireNonNull(nextPage().getItemMeta()).getDisplayName())
                    || clickedSlot == 48 && itemMeta.getDisplayName().equalsIgnoreCase(Objects.requireNonNull(previousPage().getItemMeta()).getDisplayName())){
                switch(clickedSlot){
                    case 48: currentPage--; break;
                    case 50: currentPage++; break;
                }
                // On page 2 this gives highestNumber 90 and lowestNumber 45, so list indices 45 to
                // 89 fill slots 0 to 44.
                final int highestNumber = currentPage * perpage_slots;
                final int lowestNumber = highestNumber - perpage_slots;

                // Head slots are cleared first, so a short last page leaves no heads from the page
                // before.
                for(int i = 0; i<perpage_slots; i++){
                    inventory.clear(i);
                }
                if(currentPage == totalPages){
                    inventory.clear(50);
                }
                else{
                    inventory.setItem(50, nextPage());
                }

                // slot advances even past the end of the list, leaving the remaining slots empty.
                int slot = 0;
                for(int i = lowestNumber; i<highestNumber; i++){
                    if(i < uuidList.size()){
                        final ItemStack playerHead = customHead.getPlayerHead(Bukkit.getOfflinePlayer(uuidList.get(i)).getName());
                        inventory.setItem(slot, playerHead);
                    }
                    slot++;
                }
                if(currentPage != 1){
                    inventory.setItem(48, previousPage());
                }
                else{
                    // Back on page 1 the previous arrow goes away and the next arrow is restored.
                    inventory.clear(48);
                    inventory.setItem(50, nextPage());
                }
            }
    }

    @Override
    public void onDrag(InventoryDragEvent event) {

    }

    @Override
    public void onClose(InventoryCloseEvent event) {

    }

    @Override
    public Inventory getInventory() {
        // 54 slots make six rows, and this menu is the inventory's holder.
        final Inventory inventory = Bukkit.createInventory(this, 54, chat.replace(null, plugin.getLang().getString("Menu.Title"), true));
        customHead = plugin.getCustomHeadManager();
        uuidList = plugin.getWantedPlayerList();
        // For 46 players this gives ceil(46 / 45) = 2 pages; an empty list gives 0.
        totalPages = (int) Math.ceil((double)uuidList.size() / perpage_slots);

        // Only the first page is drawn here; later pages are drawn by onClick.
        for(int i = 0; i< Math.min(uuidList.size(), perpage_slots); i++){
            final ItemStack playerHead = customHead.getPlayerHead(Bukkit.getOfflinePlayer(uuidList.get(i)).getName());
            inventory.setItem(i, playerHead);
        }
        inventory.setItem(49, helpBook());
        // The next arrow appears only when the heads need more than one page.
        if(uuidList.size() > perpage_slots){
            inventory.setItem(50 , nextPage());
        }
        return inventory;
    }

    private boolean isPlayerInventory(Inventory inventory){
        return inventory.getType().equals(InventoryType.PLAYER);
    }

    private ItemStack helpBook(){
        final ItemStack helpBook = new ItemStack(Material.BOOK);
        final ItemMeta bookMeta = helpBook.getItemMeta();
        assert bookMeta != null;
        bookMeta.setDisplayName(chat.str(plugin.getLang().getString("Menu.Help_Book.Display_Name")));

        final List<String> lore = plugin.getLang().getStringList("Menu.Help_Book.Lore");
        // An empty lore list leaves the book without lore rather than setting an empty one.
        if(!lore.isEmpty()){
            bookMeta.setLore(lore.stream().map(chat::str).collect(Collectors.toList()));
        }
        helpBook.setItemMeta(bookMeta);
        return helpBook;
    }

    /**
     * A new arrow is built on every call; click handling compares against this display name.
     */
    private ItemStack nextPage(){
        final ItemStack nextPage = new ItemStack(Material.ARROW);
        final ItemMeta nextPageMeta = nextPage.getItemMeta();
        assert nextPageMeta != null;
        nextPageMeta.setDisplayName(chat.str(plugin.getLang().getString("Menu.Next_Page.Display_Name")));
        nextPage.setItemMeta(nextPageMeta);
        return nextPage;
    }

    private ItemStack previousPage(){
        final ItemStack previousPage = new ItemStack(Material.ARROW);
        final ItemMeta previousPageMeta = previousPage.getItemMeta();
        assert previousPageMeta != null;
        previousPageMeta.setDisplayName(chat.str(plugin.getLang().getString("Menu.Previous_Page.Display_Name")));
        previousPage.setItemMeta(previousPageMeta);
        return previousPage;
    }
}
