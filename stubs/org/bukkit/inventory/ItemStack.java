// Stand-in for the Bukkit server API type; a server brings the real one.
package org.bukkit.inventory;

public class ItemStack {
}
