/*
 * Reports whether a signal matched and was consumed, together with a required animation outcome;
 * noMatch builds the false, false, NO_ANIMATION case.
 */
package com.ixvivel.api;

import java.util.Objects;

public record ArmatureSignalResult(
        boolean matched,
        boolean consumed,
        ArmatureAnimationResult animation) {
    public ArmatureSignalResult {
        Objects.requireNonNull(animation, "animation cannot be null");
    }

    public static ArmatureSignalResult noMatch() {
        return new ArmatureSignalResult(false, false, ArmatureAnimationResult.of(ArmatureAnimationResult.Status.NO_ANIMATION));
    }
}
