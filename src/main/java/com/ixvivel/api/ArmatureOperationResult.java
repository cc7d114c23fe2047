package com.ixvivel.api;

import java.util.Objects;
import java.util.Optional;

/**
 * Acceptance outcome for an authored animation operation.
 *
 * <p>A handle may only be present for an accepted status and must carry the result's token.</p>
 */
public record ArmatureOperationResult(
        ArmatureAnimationResult.Status status,
        long token,
        Optional<ArmatureAnimationHandle> handle) {

    public ArmatureOperationResult {
        Objects.requireNonNull(status, "status cannot be null");
        if (token < 0L) throw new IllegalArgumentException("token cannot be negative");
        // A null handle becomes empty, so handle() is never null.
        handle = handle == null ? Optional.empty() : handle;
        // A handle needs an accepted status and must carry the result's token. For example, token
        // 42 with a handle token of 7 is rejected.
        if (handle.isPresent() && !isAcceptedStatus(status)) {
            throw new IllegalArgumentException("a handle requires an accepted operation status");
        } else if (handle.isPresent() && handle.get().token() != token) {
            throw new IllegalArgumentException("handle token must match result token");
        }
    }

    /** Returns true when Armature accepted the requested operation. */
    public boolean accepted() {
        return isAcceptedStatus(status);
    }

    /** Converts this result to an {@link ArmatureAnimationResult}. */
    public ArmatureAnimationResult asAnimationResult() {
        // Drops the handle; only status and token carry over.
        return new ArmatureAnimationResult(status, token);
    }

    /** Creates an operation result without a handle. */
    public static ArmatureOperationResult of(ArmatureAnimationResult.Status status) {
        // Token 0 and no handle. This is valid for any status, accepted or not.
        return new ArmatureOperationResult(status, 0L, Optional.empty());
    }

    /** Converts a lifecycle result without inventing an operation handle. */
    public static ArmatureOperationResult of(ArmatureAnimationResult result) {
        Objects.requireNonNull(result, "result cannot be null");
        // Keeps the token but never adds a handle, even for accepted results.
        return new ArmatureOperationResult(result.status(), result.token(), Optional.empty());
    }

    /** Creates an accepted operation result for a specific cancelable handle. */
    public static ArmatureOperationResult accepted(
            ArmatureAnimationResult result, ArmatureAnimationHandle handle) {
        Objects.requireNonNull(result, "result cannot be null");
        Objects.requireNonNull(handle, "handle cannot be null");
        // Rejects non-accepted results with its own message. The constructor still checks that the
        // handle's token matches the result's.
        if (!result.accepted()) {
            throw new IllegalArgumentException("result must represent an accepted operation");
        }
        return new ArmatureOperationResult(result.status(), result.token(), Optional.of(handle));
    }

    /**
     * Must stay the same set as ArmatureAnimationResult.accepted().
     */
    private static boolean isAcceptedStatus(ArmatureAnimationResult.Status status) {
        return status == ArmatureAnimationResult.Status.STARTED
                || status == ArmatureAnimationResult.Status.LOOP_UPDATED
                || status == ArmatureAnimationResult.Status.STOPPED;
    }
}
