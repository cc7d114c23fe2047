/*
 * Groups an item's primary key, its alias keys and its category, and removes the primary from the
 * aliases; allKeys merges the primary and aliases back into a single set.
 */
package com.ixvivel.api;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public record ItemIdentity(ItemKey primary, Set<ItemKey> aliases, HeldItemCategory category) {
    public ItemIdentity {
        Objects.requireNonNull(primary, "primary cannot be null");
        Objects.requireNonNull(category, "category cannot be null");

        LinkedHashSet<ItemKey> normalizedAliases = new LinkedHashSet<>();
        // A null alias set becomes an empty set rather than failing.
        if (aliases != null) {
            normalizedAliases.addAll(aliases);
        }
        normalizedAliases.remove(primary);
        aliases = Set.copyOf(normalizedAliases);
    }

    public Set<ItemKey> allKeys() {
        LinkedHashSet<ItemKey> keys = new LinkedHashSet<>();
        keys.add(primary);
        keys.addAll(aliases);
        // Set.copyOf does not keep insertion order, so the primary is not guaranteed to come
        // first.
        return Set.copyOf(keys);
    }
}
