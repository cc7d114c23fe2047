package com.ixvivel.api;

/** Animation-channel semantics requested through {@link ArmatureAnimationApi}. */
public enum ArmatureAnimationChannel {
    /** One-shot gameplay/action animation. */
    ACTION,
    /** Persistent loop layer. */
    LOOP,
    /** Persistent additive/overlay layer. */
    ADDITIVE
}
