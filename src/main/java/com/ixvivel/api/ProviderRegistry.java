/*
 * Stores item identity providers and action providers and looks them up by id. The default lookups
 * scan whatever collection the accessor returns and pick the first provider whose id matches.
 */
package com.ixvivel.api;

import java.util.Collection;
import java.util.Optional;

public interface ProviderRegistry {
    void registerItemProvider(ItemIdentityProvider provider);

    void registerActionProvider(ActionProvider provider);

    Collection<ItemIdentityProvider> itemProviders();

    Collection<ActionProvider> actionProviders();

    default Optional<ItemIdentityProvider> itemProvider(String id) {
        return itemProviders().stream()
                .filter(provider -> sameId(provider.id(), id))
                .findFirst();
    }

    default Optional<ActionProvider> actionProvider(String id) {
        return actionProviders().stream()
                .filter(provider -> sameId(provider.id(), id))
                .findFirst();
    }

    /**
     * A null id on either side never matches; otherwise " Foo" matches "foo" because both sides
     * are trimmed and compared ignoring case.
     */
    private static boolean sameId(String actual, String requested) {
        return actual != null
                && requested != null
                && actual.trim().equalsIgnoreCase(requested.trim());
    }
}
