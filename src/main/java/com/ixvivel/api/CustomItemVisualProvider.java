/*
 * Adds to item identity resolution an optional first-person mask stack for a given mask id.
 */
package com.ixvivel.api;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

public interface CustomItemVisualProvider extends ItemIdentityProvider {
    Optional<ItemStack> createFirstPersonMask(ItemStack item, String maskId);
}
