package com.ixvivel.api;

import java.util.Objects;
import java.util.UUID;

/**
 * Point-in-time view of one player's desired loop and active action.
 *
 * @param desiredLoopAction desired loop action
 * @param activeAction resolved active action
 * @param activeActionId configured action identifier
 * @param activeRemainingTicks active action's estimated remaining duration
 */
public record ArmatureAnimationState(
        UUID playerId,
        ItemKey item,
        ArmatureAction desiredLoopAction,
        String desiredLoopAnimation,
        ArmatureAction activeAction,
        String activeActionId,
        String activeAnimation,
        int activeRemainingTicks) {

    /**
     * Only playerId is required, and ticks must be non-negative. The enums are not checked against
     * the string fields.
     */
    public ArmatureAnimationState {
        Objects.requireNonNull(playerId, "playerId cannot be null");
        if (activeRemainingTicks < 0) {
            throw new IllegalArgumentException("activeRemainingTicks cannot be negative");
        }
        // Blank strings become null. desiredLoopAction and activeAction are kept as given.
        activeActionId = normalize(activeActionId);
        desiredLoopAnimation = normalize(desiredLoopAnimation);
        activeAnimation = normalize(activeAnimation);
    }

    /** Canonical-action constructor deriving the action identifier from {@code activeAction}. */
    public ArmatureAnimationState(
            UUID playerId,
            ItemKey item,
            ArmatureAction desiredLoopAction,
            String desiredLoopAnimation,
            ArmatureAction activeAction,
            String activeAnimation,
            int activeRemainingTicks) {
        // The id comes from the enum, e.g. AIM_FIRE gives "aim-fire". A null action gives a null
        // id.
        this(playerId, item, desiredLoopAction, desiredLoopAnimation,
                activeAction, activeAction == null ? null : activeAction.id(),
                activeAnimation, activeRemainingTicks);
    }

    public boolean hasActiveAction() {
        // Tests the configured id, as the snapshot built from this state does, so a raw-id action
        // counts as active too; the canonical-action constructor derives the id from the enum.
        return activeActionId != null && activeAnimation != null;
    }

    private static String normalize(String value) {
        if (value == null) return null;
        String normalized = value.trim();
        return normalized.isEmpty() ? null : normalized;
    }
}
