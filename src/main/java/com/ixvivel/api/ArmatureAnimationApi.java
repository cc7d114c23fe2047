package com.ixvivel.api;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Public API for requesting authored armature animation operations.
 *
 * <p>The low-level action methods request named actions or loops from the current profile.</p>
 */
public interface ArmatureAnimationApi {
    /** Plays an authored clip on the requested animation channel. */
    default CompletableFuture<ArmatureOperationResult> play(
            UUID playerId, ArmatureAnimationReference reference) {
        // Routes through playAsset, so the channel comes from the reference, not from which entry
        // point was called.
        return playAsset(playerId, reference);
    }

    /** Plays an authored clip; reports NOT_CONFIGURED unless implemented. */
    default CompletableFuture<ArmatureOperationResult> playAsset(
            UUID playerId, ArmatureAnimationReference reference) {
        // Token 0 with no handle, so callers can't cancel anything.
        return CompletableFuture.completedFuture(
                ArmatureOperationResult.of(ArmatureAnimationResult.Status.NOT_CONFIGURED));
    }

    /** Convenience overload building a profile reference for {@code playAsset(playerId, reference)}. */
    default CompletableFuture<ArmatureOperationResult> playAsset(
            UUID playerId, String profileId, String animationId,
            ArmatureAnimationChannel channel) {
        // Builds the reference for a named profile and passes it to the reference form.
        return playAsset(playerId, ArmatureAnimationReference.profile(profileId, animationId, channel));
    }

    /** Starts an authored clip as the player's persistent loop. */
    default CompletableFuture<ArmatureOperationResult> startLoop(
            UUID playerId, ArmatureAnimationReference reference) {
        // Same path as play: only the reference's channel separates a loop from an action.
        return playAsset(playerId, reference);
    }

    /** Triggers an authored clip on the player's additive layer. */
    default CompletableFuture<ArmatureOperationResult> triggerAdditive(
            UUID playerId, ArmatureAnimationReference reference) {
        // Additive behaviour also depends on the reference's channel, because this just calls
        // playAsset.
        return playAsset(playerId, reference);
    }

    /** Cancels the operation represented by {@code handle}; reports NOT_CONFIGURED unless implemented. */
    default CompletableFuture<ArmatureOperationResult> stop(
            UUID playerId, ArmatureAnimationHandle handle) {
        // Default does not check the handle; every handle reports NOT_CONFIGURED.
        return CompletableFuture.completedFuture(
                ArmatureOperationResult.of(ArmatureAnimationResult.Status.NOT_CONFIGURED));
    }

    /** Plays a named action from the player's active profile. */
    CompletableFuture<ArmatureAnimationResult> play(UUID playerId, String actionId);

    /** Plays a named action or raw animation identifier from the player's active profile. */
    default CompletableFuture<ArmatureAnimationResult> playAnimation(UUID playerId, String actionId) {
        // Overriding play(UUID, String) changes this method and playRawAnimation as well.
        return play(playerId, actionId);
    }

    /** Raw animation-id convenience form. */
    default CompletableFuture<ArmatureAnimationResult> playRawAnimation(UUID playerId, String animationId) {
        // Raw ids take the same path as named actions; the implementation of play(UUID, String)
        // has to tell them apart.
        return playAnimation(playerId, animationId);
    }

    /** Plays an animation from an explicitly named profile; reports NOT_CONFIGURED unless implemented. */
    default CompletableFuture<ArmatureAnimationResult> playAnimation(
            UUID playerId, String profileId, String animationId) {
        // Does not fall back to play(UUID, String); a profile-specific request reports
        // NOT_CONFIGURED until overridden.
        return CompletableFuture.completedFuture(
                ArmatureAnimationResult.of(ArmatureAnimationResult.Status.NOT_CONFIGURED));
    }

    /** Plays a canonical action from the player's active profile. */
    CompletableFuture<ArmatureAnimationResult> play(UUID playerId, ArmatureAction action);

    /** Strict action-play alias with explicit one-shot semantics. */
    default CompletableFuture<ArmatureAnimationResult> playAction(UUID playerId, ArmatureAction action) {
        // Overriding play(UUID, ArmatureAction) covers this alias too.
        return play(playerId, action);
    }

    /** Parses an action id and plays it; unknown ids yield INVALID_ACTION. */
    default CompletableFuture<ArmatureAnimationResult> playAction(UUID playerId, String actionId) {
        // Unlike play(UUID, String), only canonical ids get through. Null, blank or unknown ids
        // complete at once with INVALID_ACTION and never reach the implementation.
        return ArmatureAction.parse(actionId)
                .map(action -> playAction(playerId, action))
                .orElseGet(() -> CompletableFuture.completedFuture(
                        ArmatureAnimationResult.of(ArmatureAnimationResult.Status.INVALID_ACTION)));
    }

    /** Signal-driven action entry point; forwards to {@link #signal(UUID, String, Map)}. */
    default CompletableFuture<ArmatureSignalResult> playAction(
            UUID playerId, String trigger, Map<String, String> details) {
        // Returns a signal result, not an animation result like the other playAction overloads.
        return signal(playerId, trigger, details);
    }

    /** Typed signal counterpart to {@link #playAction(UUID, String, Map)}. */
    default CompletableFuture<ArmatureSignalResult> playAction(
            UUID playerId, String trigger, ArmatureSignalData data) {
        // Null data becomes an empty map in the signal overload.
        return signal(playerId, trigger, data);
    }

    /** Starts a canonical loop action on the player's active profile. */
    CompletableFuture<ArmatureAnimationResult> startLoop(UUID playerId, ArmatureAction action);

    /** Starts a named loop or raw loop animation on the player's active profile. */
    default CompletableFuture<ArmatureAnimationResult> startLoop(UUID playerId, String actionId) {
        // Needed because parse also returns empty for blank input. Without it, blank ids would go
        // down the raw-loop path instead of failing with INVALID_ACTION.
        if (actionId == null || actionId.isBlank()) {
            return CompletableFuture.completedFuture(
                    ArmatureAnimationResult.of(ArmatureAnimationResult.Status.INVALID_ACTION));
        }
        // Canonical ids use the enum overload. Any other non-blank id is treated as a raw loop
        // animation and goes through the reference API. The conversion drops any handle.
        return ArmatureAction.parse(actionId)
                .map(action -> startLoop(playerId, action))
                .orElseGet(() -> startLoop(playerId, ArmatureAnimationReference.loop(actionId))
                        .thenApply(ArmatureOperationResult::asAnimationResult));
    }

    /** Raw loop-animation convenience form. */
    default CompletableFuture<ArmatureAnimationResult> startRawLoop(UUID playerId, String animationId) {
        // Same resolution as startLoop(UUID, String): canonical names win over raw animation ids.
        return startLoop(playerId, animationId);
    }

    /** Stops the player's loop. */
    CompletableFuture<ArmatureAnimationResult> stopLoop(UUID playerId);

    /** Stops the current non-loop action or animation. */
    CompletableFuture<ArmatureAnimationResult> stopAction(UUID playerId);

    /** Records or dispatches a named signal without providing details. */
    default CompletableFuture<ArmatureSignalResult> signal(UUID playerId, String signal) {
        // Map.of() is passed, not null, so implementations always get a map here.
        return signal(playerId, signal, Map.of());
    }

    /** Records or dispatches a named signal. */
    CompletableFuture<ArmatureSignalResult> signal(
            UUID playerId, String signal, Map<String, String> details);

    /** Typed signal dispatch using the data's string form. */
    default CompletableFuture<ArmatureSignalResult> signal(
            UUID playerId, String signal, ArmatureSignalData data) {
        // Null data becomes an empty map.
        return signal(playerId, signal, data == null ? Map.of() : data.asStrings());
    }

    /** Explicit signal-emission alias. */
    default CompletableFuture<ArmatureSignalResult> emitSignal(
            UUID playerId, String signal, ArmatureSignalData data) {
        return signal(playerId, signal, data);
    }

    /** Returns a point-in-time snapshot of the player's active animation target. */
    default CompletableFuture<Optional<ArmatureAnimationSnapshot>> snapshot(UUID playerId) {
        // State holds no profile id or additive set, so the snapshot gets null and an empty set.
        // desiredLoopAction is dropped. Empty state stays empty.
        return state(playerId).thenApply(current -> current.map(value -> new ArmatureAnimationSnapshot(
                value.playerId(), null, value.item(), value.desiredLoopAnimation(),
                value.activeActionId(), value.activeAnimation(), value.activeRemainingTicks(),
                Set.of())));
    }

    /** Returns the profile descriptor catalog; empty unless implemented. */
    default CompletableFuture<ArmatureProfileCatalog> catalog() {
        // Default is an empty catalog with no profile descriptors.
        return CompletableFuture.completedFuture(new ArmatureProfileCatalog(0L, List.of()));
    }

    /** Signal alias. */
    default CompletableFuture<ArmatureSignalResult> sendSignal(
            UUID playerId, String signal, Map<String, String> details) {
        return signal(playerId, signal, details);
    }

    /** Records or dispatches a named signal without providing details. */
    default CompletableFuture<ArmatureSignalResult> sendSignal(UUID playerId, String signal) {
        return signal(playerId, signal);
    }

    /** Returns the player's current desired and active loop state. */
    CompletableFuture<Optional<ArmatureAnimationState>> state(UUID playerId);

    /** State accessor alias. */
    default CompletableFuture<Optional<ArmatureAnimationState>> getState(UUID playerId) {
        // Alias only; overriding state(UUID) covers it.
        return state(playerId);
    }
}
