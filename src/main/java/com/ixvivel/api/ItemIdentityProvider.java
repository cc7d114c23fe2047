/*
 * Names a provider by id and maps an item stack to an optional identity.
 */
package com.ixvivel.api;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

public interface ItemIdentityProvider {
    String id();

    Optional<ItemIdentity> resolve(ItemStack item);
}
