package com.ixvivel.api;

/**
 * Cancelable handle of an accepted animation operation.
 *
 * @param token operation token, the same as the accepted result's
 */
public record ArmatureAnimationHandle(long token) {
    public ArmatureAnimationHandle {
        if (token < 0L) throw new IllegalArgumentException("token cannot be negative");
    }
}
