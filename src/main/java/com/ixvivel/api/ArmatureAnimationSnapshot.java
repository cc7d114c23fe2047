/*
 * Immutable view of a player's animation state whose constructor cleans its inputs. Text fields
 * are trimmed, with blank ones turned into null; ticks must be non-negative; and the additive set
 * is copied. Because of this, hasActiveAction and hasDesiredLoop only need null checks.
 */
package com.ixvivel.api;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Read-only structural animation state.
 *
 * @param profileId active profile, or null when unavailable
 * @param activeAdditives active additive channels when available
 */
public record ArmatureAnimationSnapshot(
        UUID playerId,
        String profileId,
        ItemKey item,
        String desiredLoopAnimation,
        String activeActionId,
        String activeAnimation,
        int activeRemainingTicks,
        Set<String> activeAdditives) {

    public ArmatureAnimationSnapshot {
        Objects.requireNonNull(playerId, "playerId cannot be null");
        // For example, " walk " becomes "walk" and "   " becomes null, so blank ids never count as
        // present.
        profileId = normalize(profileId);
        desiredLoopAnimation = normalize(desiredLoopAnimation);
        activeActionId = normalize(activeActionId);
        activeAnimation = normalize(activeAnimation);
        if (activeRemainingTicks < 0) {
            throw new IllegalArgumentException("activeRemainingTicks cannot be negative");
        }
        // Null becomes an empty set, and Set.copyOf throws if any element is null.
        activeAdditives = activeAdditives == null ? Set.of() : Set.copyOf(activeAdditives);
    }

    public boolean hasActiveAction() {
        return activeActionId != null && activeAnimation != null;
    }

    public boolean hasDesiredLoop() {
        return desiredLoopAnimation != null;
    }

    private static String normalize(String value) {
        if (value == null) return null;
        String normalized = value.trim();
        return normalized.isEmpty() ? null : normalized;
    }
}
