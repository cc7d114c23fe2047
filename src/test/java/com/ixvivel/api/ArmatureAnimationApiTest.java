/*
 * Tests the default methods of ArmatureAnimationApi by implementing only the core calls in a
 * recorder. The recorder writes each call it receives as a string, or stores the reference it
 * receives, so each test can see which core method a convenience form was routed to and with what
 * arguments. Play-like calls answer STARTED with token 1, while playAsset answers LOOP_UPDATED
 * with token 7 and a handle, so results also show the route taken. Further tests cover signal data
 * conversion, state-to-snapshot mapping, the default catalog, and the copying rules of descriptors
 * and catalogs.
 */
package com.ixvivel.api;

import static com.ixvivel.api.ArmatureAnimationResult.Status.*;
import static java.util.concurrent.CompletableFuture.completedFuture;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/** Jobs 6, 7, 9 and 10: the default routing of ArmatureAnimationApi, signals, state, catalog. */
class ArmatureAnimationApiTest {
    static final UUID PLAYER = UUID.randomUUID();

    /** The smallest animation service a caller hands in: it records what reaches it. */
    static final class Recorder implements ArmatureAnimationApi {
        /**
         * Core calls other than playAsset append a readable string here; an empty list proves that
         * a request never reached the service.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Only playAsset appends here, which lets tests compare the exact references built by the
         * reference-based forms.
         */
        final List<ArmatureAnimationReference> references = new ArrayList<>();
        /**
         * Mutable so a test can set what state() returns before calling snapshot.
         */
        Optional<ArmatureAnimationState> state = Optional.empty();

        /**
         * Every play-like core method answers STARTED with token 1, so a result with LOOP_UPDATED
         * or token 7 can only have come through playAsset.
         */
        private CompletableFuture<ArmatureAnimationResult> started(String call) {
            calls.add(call);
            return completedFuture(new ArmatureAnimationResult(STARTED, 1L));
        }

        public CompletableFuture<ArmatureAnimationResult> play(UUID playerId, String actionId) { return started("play " + actionId); }
        public CompletableFuture<ArmatureAnimationResult> play(UUID playerId, ArmatureAction action) { return started("play " + action); }
        public CompletableFuture<ArmatureAnimationResult> startLoop(UUID playerId, ArmatureAction action) { return started("loop " + action); }
        public CompletableFuture<ArmatureAnimationResult> stopLoop(UUID playerId) { return started("stopLoop"); }
        public CompletableFuture<ArmatureAnimationResult> stopAction(UUID playerId) { return started("stopAction"); }
        public CompletableFuture<Optional<ArmatureAnimationState>> state(UUID playerId) { return completedFuture(state); }

        public CompletableFuture<ArmatureSignalResult> signal(UUID playerId, String signal, Map<String, String> details) {
            calls.add("signal " + signal + " " + details);
            return completedFuture(ArmatureSignalResult.noMatch());
        }

        @Override
        public CompletableFuture<ArmatureOperationResult> playAsset(UUID playerId, ArmatureAnimationReference reference) {
            references.add(reference);
            return completedFuture(ArmatureOperationResult.accepted(
                    new ArmatureAnimationResult(LOOP_UPDATED, 7L), new ArmatureAnimationHandle(7L)));
        }
    }

    @Test
    void playsACanonicalActionById() {
        Recorder api = new Recorder();
        // " Aim-Fire " is trimmed, case-folded and matched with its hyphen to AIM_FIRE, then
        // passed to the enum form of play, which records "play AIM_FIRE".
        assertEquals(STARTED, api.playAction(PLAYER, " Aim-Fire ").join().status());
        assertEquals(List.of("play AIM_FIRE"), api.calls);
    }

    @Test
    void unknownOrBlankIdsNeverReachTheService() {
        Recorder api = new Recorder();
        // An unknown id, a blank id and null all give INVALID_ACTION, and the empty lists below
        // show that neither play nor playAsset was called.
        for (String id : new String[] {"dance", " ", null}) {
            assertEquals(INVALID_ACTION, api.playAction(PLAYER, id).join().status());
        }
        assertEquals(INVALID_ACTION, api.startLoop(PLAYER, " ").join().status());
        assertEquals(INVALID_ACTION, api.startLoop(PLAYER, (String) null).join().status());
        assertEquals(List.of(), api.calls);
        assertEquals(List.of(), api.references);
    }

    @Test
    void startLoopUsesTheEnumForCanonicalIdsAndARawLoopReferenceOtherwise() {
        Recorder api = new Recorder();
        // "bow_draw" parses to BOW_DRAW, so startLoop uses the enum form; startRawLoop does not
        // parse and sends a loop reference with no profile to playAsset, whose LOOP_UPDATED result
        // with token 7 comes back as an animation result.
        assertEquals(STARTED, api.startLoop(PLAYER, "bow_draw").join().status());
        assertEquals(List.of("loop BOW_DRAW"), api.calls);

        assertEquals(new ArmatureAnimationResult(LOOP_UPDATED, 7L), api.startRawLoop(PLAYER, "spin_anim").join());
        assertEquals(List.of(new ArmatureAnimationReference(null, "spin_anim", ArmatureAnimationChannel.LOOP)),
                api.references);
    }

    @Test
    void referenceFormsGoToPlayAssetAndAliasesToTheirTargets() {
        Recorder api = new Recorder();
        ArmatureAnimationReference wave = ArmatureAnimationReference.profile("knight", "wave", ArmatureAnimationChannel.ADDITIVE);
        // The string form trims " knight ", so it builds a reference equal to wave, and all four
        // reference forms record the same reference.
        api.playAsset(PLAYER, " knight ", "wave", ArmatureAnimationChannel.ADDITIVE).join();
        api.play(PLAYER, wave).join();
        api.startLoop(PLAYER, wave).join();
        // triggerAdditive returns the full operation result, so the handle with token 7 from
        // playAsset stays reachable.
        assertEquals(7L, api.triggerAdditive(PLAYER, wave).join().handle().orElseThrow().token());
        assertEquals(List.of(wave, wave, wave, wave), api.references);

        // The single-id playAnimation and playRawAnimation pass their text unparsed to
        // play(String), which records "play a" and "play b"; playAction with an enum records "play
        // EAT".
        api.playAnimation(PLAYER, "a");
        api.playRawAnimation(PLAYER, "b");
        api.playAction(PLAYER, ArmatureAction.EAT);
        assertEquals(List.of("play a", "play b", "play EAT"), api.calls);
        // The profile-qualified playAnimation and stop(handle) reach none of the recorder's
        // methods and answer NOT_CONFIGURED.
        assertEquals(NOT_CONFIGURED, api.playAnimation(PLAYER, "knight", "wave").join().status());
        assertEquals(NOT_CONFIGURED, api.stop(PLAYER, new ArmatureAnimationHandle(7L)).join().status());
    }

    @Test
    void sendsTypedSignalDataAsStrings() {
        Recorder api = new Recorder();
        // Typed values are converted to strings before signal is called, so the integer 3 arrives
        // as "3".
        ArmatureSignalResult result = api.emitSignal(PLAYER, "shot", ArmatureSignalData.of(Map.of("ammo", 3))).join();
        assertEquals(ArmatureSignalResult.noMatch(), result);
        assertEquals(List.of("signal shot {ammo=3}"), api.calls);
    }

    @Test
    void everySignalFormReachesSignalWithAMap() {
        Recorder api = new Recorder();
        // Forms without data pass an empty map, null data also becomes an empty map, and the key "
        // on " is trimmed, with true sent as "true".
        api.signal(PLAYER, "a");
        api.sendSignal(PLAYER, "b");
        api.sendSignal(PLAYER, "c", Map.of("k", "v"));
        api.playAction(PLAYER, "d", Map.of("k", "v"));
        api.playAction(PLAYER, "e", (ArmatureSignalData) null);
        api.signal(PLAYER, "f", new ArmatureSignalData(Map.of(" on ", true)));
        assertEquals(List.of("signal a {}", "signal b {}", "signal c {k=v}", "signal d {k=v}", "signal e {}",
                "signal f {on=true}"), api.calls);
        // noMatch reports no match and carries an animation result with status NO_ANIMATION.
        assertFalse(ArmatureSignalResult.noMatch().matched());
        assertEquals(NO_ANIMATION, ArmatureSignalResult.noMatch().animation().status());
    }

    @Test
    void snapshotsTheState() {
        Recorder api = new Recorder();
        assertTrue(api.snapshot(PLAYER).join().isEmpty());

        // The snapshot below keeps the item, shows BOW_DRAW by its id "bow-draw" with draw_anim
        // and 12, turns the blank " " into null, contains no AIM, and has an empty set.
        api.state = Optional.of(new ArmatureAnimationState(PLAYER, ItemKey.parse("bow"), ArmatureAction.AIM, " ",
                ArmatureAction.BOW_DRAW, "draw_anim", 12));
        ArmatureAnimationSnapshot snapshot = api.snapshot(PLAYER).join().orElseThrow();
        assertEquals(new ArmatureAnimationSnapshot(PLAYER, null, ItemKey.parse("bow"), null,
                "bow-draw", "draw_anim", 12, Set.of()), snapshot);
        assertTrue(snapshot.hasActiveAction());
        assertFalse(snapshot.hasDesiredLoop());
    }

    @Test
    void stateAndSnapshotAgreeOnTheActiveAction() {
        ItemKey bow = ItemKey.parse("minecraft:bow");
        // A raw animation id with no enum action still counts as an active action.
        ArmatureAnimationState raw = new ArmatureAnimationState(PLAYER, bow, null, null, null, "wave", "wave_anim", 12);
        assertTrue(raw.hasActiveAction());
        assertTrue(new ArmatureAnimationState(PLAYER, bow, null, null, ArmatureAction.AIM, "aim_loop", 0).hasActiveAction());
        // A blank animation makes the action inactive even when the AIM enum is set.
        assertFalse(new ArmatureAnimationState(PLAYER, bow, null, null, ArmatureAction.AIM, " ", 0).hasActiveAction());
        // In a snapshot, a blank action id means no active action even with an animation; the
        // padded " loop " still counts as a desired loop.
        assertFalse(new ArmatureAnimationSnapshot(PLAYER, " ", null, null, " ", "wave", 0, null).hasActiveAction());
        assertTrue(new ArmatureAnimationSnapshot(PLAYER, null, null, " loop ", null, null, 0, null).hasDesiredLoop());
        // The negative last argument is rejected.
        assertThrows(IllegalArgumentException.class, () -> new ArmatureAnimationState(PLAYER, bow, null, null, null, null, -1));
    }

    @Test
    void theDefaultCatalogIsEmpty() {
        // Recorder does not override catalog, so this is the default: revision 0 and no profiles.
        ArmatureProfileCatalog catalog = new Recorder().catalog().join();
        assertEquals(new ArmatureProfileCatalog(0L, List.of()), catalog);
    }

    @Test
    void catalogsAndDescriptorsCopyAndNormalizeTheirValues() {
        Set<String> actions = new HashSet<>(Set.of("aim"));
        // The id is trimmed, the blank second value becomes null, and null sets become empty; the
        // action set is copied, so the later "fire" does not show up in the descriptor.
        ArmatureProfileDescriptor knight = new ArmatureProfileDescriptor(" knight ", " ", actions, null, Set.of(), null, true);
        actions.add("fire");
        assertEquals(new ArmatureProfileDescriptor("knight", null, Set.of("aim"), Set.of(), Set.of(), Set.of(), true), knight);
        // A blank id is rejected even though every other argument may be null.
        assertThrows(IllegalArgumentException.class, () -> new ArmatureProfileDescriptor(" ", null, null, null, null, null, false));

        List<ArmatureProfileDescriptor> profiles = new ArrayList<>(List.of(knight));
        ArmatureProfileCatalog catalog = new ArmatureProfileCatalog(3L, profiles);
        // The catalog copied the list, so clearing the caller's list leaves the catalog's profile
        // in place.
        profiles.clear();
        assertEquals(List.of(knight), catalog.profiles());
    }
}
