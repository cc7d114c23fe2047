package com.ixvivel.api;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * A normalized gameplay action emitted by a content provider.
 *
 * @param playerId Bukkit player UUID; never null
 * @param action canonical action; never null
 * @param item item identity, nullable for non-item actions
 * @param details optional primitive details; may be empty
 */
public record ActionEvent(UUID playerId, ArmatureAction action, ItemKey item, Map<String, String> details) {
    public ActionEvent {
        Objects.requireNonNull(playerId, "playerId cannot be null");
        Objects.requireNonNull(action, "action cannot be null");
        // A null map becomes an empty one, and any other map is copied immutably, so later edits
        // by the caller don't reach the event. Map.copyOf throws on null keys or values.
        details = details == null ? Map.of() : Map.copyOf(details);
    }
}
