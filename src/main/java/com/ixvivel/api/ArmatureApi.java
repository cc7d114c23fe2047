package com.ixvivel.api;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Lifecycle-managed access to Armature public APIs.
 *
 * <p>Armature owns these objects. They are available only while the Armature plugin is enabled.</p>
 */
public final class ArmatureApi {
    /** Major public API compatibility line. */
    public static final int API_MAJOR_VERSION = 1;
    /** Current public API version. */
    public static final String API_VERSION = API_MAJOR_VERSION + ".0.0";

    /**
     * Sentinel compared by identity in isAvailable and tryAnimations, so it must stay a single
     * shared instance.
     */
    private static final ArmatureAnimationApi UNAVAILABLE_ANIMATIONS = unavailableAnimations();
    private static final ApiState EMPTY_STATE = new ApiState(null, null, null);
    /**
     * All three references live in one immutable record behind one volatile field. Readers never
     * see a registry from one initialize call paired with a dispatcher from another.
     */
    private static volatile ApiState state = EMPTY_STATE;

    private ArmatureApi() {}

    /** The live registry exposed by Armature. Throws when Armature is disabled. */
    public static ProviderRegistry providers() {
        ProviderRegistry current = state.registry();
        if (current == null) throw new IllegalStateException("Armature is not enabled");
        return current;
    }

    /** Publishes registry APIs with a no-op event sink and unavailable animation services. */
    public static void initialize(ProviderRegistry providerRegistry) {
        // Dispatched actions are discarded. isAvailable stays false because the animation API is
        // the sentinel.
        initialize(providerRegistry, (playerId, action, item, details) -> {
        }, UNAVAILABLE_ANIMATIONS);
    }

    /** Publishes the provider registry and event sink with unavailable animation services. */
    public static void initialize(
            ProviderRegistry providerRegistry,
            ArmatureActionDispatcher actionDispatcher) {
        initialize(providerRegistry, actionDispatcher, UNAVAILABLE_ANIMATIONS);
    }

    public static void initialize(
            ProviderRegistry providerRegistry,
            ArmatureActionDispatcher actionDispatcher,
            ArmatureAnimationApi animationApi) {
        // All null checks run before the assignment, so a failed call leaves the previous state
        // published.
        state = new ApiState(Objects.requireNonNull(providerRegistry, "providerRegistry cannot be null"),
                Objects.requireNonNull(actionDispatcher, "actionDispatcher cannot be null"),
                Objects.requireNonNull(animationApi, "animationApi cannot be null"));
    }

    /** The live action dispatcher exposed by Armature. Throws when Armature is disabled. */
    public static ArmatureActionDispatcher dispatcher() {
        ArmatureActionDispatcher current = state.dispatcher();
        if (current == null) throw new IllegalStateException("Armature is not enabled");
        return current;
    }

    /** The live action dispatcher, or empty outside Armature's enabled lifecycle. */
    public static Optional<ArmatureActionDispatcher> tryDispatcher() {
        // Empty only after shutdown or before the first initialize. The no-op dispatcher counts as
        // present.
        return Optional.ofNullable(state.dispatcher());
    }

    /** Dispatches a normalized action event through Armature's event sink. */
    public static void dispatch(ActionEvent event) {
        // Throws IllegalStateException when disabled. Item-less events are dropped by the
        // dispatcher's default method.
        dispatcher().dispatch(event);
    }

    /** The live animation API exposed by Armature. Throws when Armature is disabled. */
    public static ArmatureAnimationApi animations() {
        // After a two-argument initialize this returns the sentinel instead of throwing. It throws
        // only when nothing is published.
        ArmatureAnimationApi current = state.animations();
        if (current == null) throw new IllegalStateException("Armature is not enabled");
        return current;
    }

    /** Returns true when all live public APIs have been initialized. */
    public static boolean isAvailable() {
        // Read once so all checks use the same publication.
        ApiState current = state;
        return current.registry() != null && current.dispatcher() != null
                && current.animations() != null
                && current.animations() != UNAVAILABLE_ANIMATIONS;
    }

    /** Returns the animation API only while Armature is fully enabled. */
    public static Optional<ArmatureAnimationApi> tryAnimations() {
        ArmatureAnimationApi current = state.animations();
        // Unlike animations(), the sentinel counts as absent here.
        return current == null || current == UNAVAILABLE_ANIMATIONS
                ? Optional.empty() : Optional.of(current);
    }

    /** The live registry, or empty outside Armature's enabled lifecycle. */
    public static Optional<ProviderRegistry> tryProviders() {
        return Optional.ofNullable(state.registry());
    }

    /** Clears static references during Armature disable/reload. */
    public static void shutdown() {
        // Afterwards the throwing accessors throw, the try* accessors return empty, and
        // isAvailable is false.
        state = EMPTY_STATE;
    }

    private record ApiState(
            ProviderRegistry registry,
            ArmatureActionDispatcher dispatcher,
            ArmatureAnimationApi animations) {
    }

    private static ArmatureAnimationApi unavailableAnimations() {
        // Overrides only the abstract methods. playAsset, stop and the profile-aware playAnimation
        // already default to NOT_CONFIGURED.
        return new ArmatureAnimationApi() {
            private CompletableFuture<ArmatureAnimationResult> unavailable() {
                return CompletableFuture.completedFuture(
                        ArmatureAnimationResult.of(ArmatureAnimationResult.Status.NOT_CONFIGURED));
            }

            @Override
            public CompletableFuture<ArmatureAnimationResult> play(UUID playerId, String actionId) {
                return unavailable();
            }

            @Override
            public CompletableFuture<ArmatureAnimationResult> play(
                    UUID playerId, ArmatureAction action) {
                return unavailable();
            }

            @Override
            public CompletableFuture<ArmatureAnimationResult> playAnimation(
                    UUID playerId, String profileId, String animationId) {
                return unavailable();
            }

            @Override
            public CompletableFuture<ArmatureAnimationResult> startLoop(
                    UUID playerId, ArmatureAction action) {
                return unavailable();
            }

            @Override
            public CompletableFuture<ArmatureAnimationResult> stopLoop(UUID playerId) {
                return unavailable();
            }

            @Override
            public CompletableFuture<ArmatureAnimationResult> stopAction(UUID playerId) {
                return unavailable();
            }

            @Override
            public CompletableFuture<ArmatureSignalResult> signal(
                    UUID playerId, String signal, Map<String, String> details) {
                return CompletableFuture.completedFuture(new ArmatureSignalResult(
                        false, false, ArmatureAnimationResult.of(
                                ArmatureAnimationResult.Status.NOT_CONFIGURED)));
            }

            @Override
            public CompletableFuture<Optional<ArmatureAnimationState>> state(UUID playerId) {
                // No player state is reported while unavailable.
                return CompletableFuture.completedFuture(Optional.empty());
            }
        };
    }
}
