/*
 * Immutable outcome of an animation request, made of a Status and a non-negative operation token.
 * accepted() groups the three success statuses.
 */
package com.ixvivel.api;

/** Outcome of an animation request through Armature's public API. */
public record ArmatureAnimationResult(ArmatureAnimationResult.Status status, long token) {
    public ArmatureAnimationResult {
        if (status == null) throw new NullPointerException("status cannot be null");
        // A negative token fails fast, while zero is allowed and is what of() uses.
        if (token < 0L) throw new IllegalArgumentException("token cannot be negative");
    }

    /** Returns true when the status is STARTED, LOOP_UPDATED or STOPPED. */
    public boolean accepted() {
        return status == Status.STARTED || status == Status.LOOP_UPDATED
                || status == Status.STOPPED;
    }

    /**
     * Every status-only result built here carries token 0, such as NOT_CONFIGURED or
     * INVALID_ACTION.
     */
    public static ArmatureAnimationResult of(Status status) {
        return new ArmatureAnimationResult(status, 0L);
    }

    public enum Status {
        STARTED,
        LOOP_UPDATED,
        STOPPED,
        COOLDOWN,
        NOT_CANCELABLE,
        NO_PROFILE,
        NO_ANIMATION,
        PLAYER_UNAVAILABLE,
        DISABLED,
        NOT_RENDERED,
        NOT_ACTIVE,
        INVALID_ACTION,
        RENDERER_REJECTED,
        NOT_CONFIGURED,
        PROFILE_NOT_ACTIVE,
        HANDLE_NOT_ACTIVE
    }
}
