package com.ixvivel.api;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Externally supplied action dispatcher. */
@FunctionalInterface
public interface ArmatureActionDispatcher {
    /**
     * Dispatches an action for a resolved item identity.
     *
     * @param playerId Bukkit player UUID
     * @param action canonical action
     * @param item resolved item aliases and category
     * @param details optional primitive details
     */
    void dispatch(UUID playerId, ArmatureAction action, ItemIdentity item, Map<String, String> details);

    /** Dispatches a provider event. Item-less events are ignored by this sink. */
    default void dispatch(ActionEvent event) {
        // Item-less events are dropped silently. ActionEvent carries only the key, so the identity
        // gets no aliases and the GENERIC category.
        if (event.item() == null) return;
        dispatch(event.playerId(), event.action(),
                new ItemIdentity(event.item(), Set.of(), HeldItemCategory.GENERIC), event.details());
    }
}
