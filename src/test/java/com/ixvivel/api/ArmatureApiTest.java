/*
 * Tests the static ArmatureApi: publishing and withdrawing the registry, dispatcher and animation
 * service, dispatching action events, and finding providers by id. ArmatureApi holds its published
 * parts in shared static state, so every test starts from an initialize call and the AfterEach
 * hook withdraws everything again. Providers are built by two small factories that return a fixed
 * id and do nothing else. The registry is a pair of lists, so lookups run over providers in the
 * order they were registered.
 */
package com.ixvivel.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 1-3: publishing the API, dispatching action events, finding providers. */
class ArmatureApiTest {
    static final UUID PLAYER = UUID.randomUUID();

    /** The smallest registry an owning plugin hands in: two lists. */
    static final class ListRegistry implements ProviderRegistry {
        /**
         * Lists keep duplicates and registration order, which is the order the lookup defaults
         * search, so the first matching provider wins.
         */
        final List<ItemIdentityProvider> items = new ArrayList<>();
        final List<ActionProvider> actions = new ArrayList<>();
        public void registerItemProvider(ItemIdentityProvider provider) { items.add(provider); }
        public void registerActionProvider(ActionProvider provider) { actions.add(provider); }
        public Collection<ItemIdentityProvider> itemProviders() { return items; }
        public Collection<ActionProvider> actionProviders() { return actions; }
    }

    /**
     * Resolves no item; only the id matters to these tests.
     */
    static ItemIdentityProvider itemProvider(String id) {
        return new ItemIdentityProvider() {
            public String id() { return id; }
            public Optional<ItemIdentity> resolve(ItemStack item) { return Optional.empty(); }
        };
    }

    static ActionProvider actionProvider(String id) {
        return new ActionProvider() {
            public String id() { return id; }
            public Set<ActionCapability> capabilities() { return Set.of(); }
            public void start(ActionEventSink sink) {}
            public void stop() {}
        };
    }

    /**
     * Without this, a registry published by one test would still be visible to the next, because
     * ArmatureApi state is static.
     */
    @AfterEach
    void shutdown() {
        ArmatureApi.shutdown();
    }

    @Test
    void publishesAndWithdrawsTheApi() {
        ListRegistry registry = new ListRegistry();
        ArmatureActionDispatcher dispatcher = (playerId, action, item, details) -> {};
        ArmatureAnimationApi animations = new ArmatureAnimationApiTest.Recorder();
        // The three-argument form publishes an animation service as well, and only then does
        // isAvailable report true.
        ArmatureApi.initialize(registry, dispatcher, animations);

        assertTrue(ArmatureApi.isAvailable());
        assertSame(registry, ArmatureApi.providers());
        assertSame(dispatcher, ArmatureApi.dispatcher());
        assertSame(animations, ArmatureApi.tryAnimations().orElseThrow());

        // After shutdown the strict accessors throw IllegalStateException and the try forms return
        // empty.
        ArmatureApi.shutdown();
        assertFalse(ArmatureApi.isAvailable());
        assertThrows(IllegalStateException.class, ArmatureApi::providers);
        assertThrows(IllegalStateException.class, ArmatureApi::dispatcher);
        assertThrows(IllegalStateException.class, ArmatureApi::animations);
        assertTrue(ArmatureApi.tryProviders().isEmpty());
        assertTrue(ArmatureApi.tryDispatcher().isEmpty());
        assertTrue(ArmatureApi.tryAnimations().isEmpty());
    }

    @Test
    void withoutAnAnimationServiceTheApiAnswersNotConfigured() {
        // With no animation service, animations() still returns an object; every call on it
        // answers NOT_CONFIGURED or an empty state and snapshot.
        ArmatureApi.initialize(new ListRegistry(), (playerId, action, item, details) -> {});
        ArmatureAnimationApi animations = ArmatureApi.animations();

        assertFalse(ArmatureApi.isAvailable());
        assertTrue(ArmatureApi.tryAnimations().isEmpty());
        assertEquals(ArmatureAnimationResult.Status.NOT_CONFIGURED, animations.play(PLAYER, "aim").join().status());
        assertEquals(ArmatureAnimationResult.Status.NOT_CONFIGURED, animations.startLoop(PLAYER, "spin").join().status());
        assertEquals(ArmatureAnimationResult.Status.NOT_CONFIGURED, animations.signal(PLAYER, "s").join().animation().status());
        assertTrue(animations.state(PLAYER).join().isEmpty());
        assertTrue(animations.snapshot(PLAYER).join().isEmpty());

        // Re-initializing with only a registry still leaves a dispatcher present and returns the
        // same not-configured animation object.
        ArmatureApi.initialize(new ListRegistry());
        assertTrue(ArmatureApi.tryDispatcher().isPresent());
        assertSame(animations, ArmatureApi.animations());
    }

    @Test
    void aFailedInitializeKeepsWhatWasPublished() {
        ListRegistry registry = new ListRegistry();
        ArmatureApi.initialize(registry);

        // Each null argument throws NullPointerException before anything is replaced, so the
        // registry published first stays in place.
        assertThrows(NullPointerException.class, () -> ArmatureApi.initialize(null));
        assertThrows(NullPointerException.class, () -> ArmatureApi.initialize(new ListRegistry(), null));
        assertThrows(NullPointerException.class,
                () -> ArmatureApi.initialize(new ListRegistry(), (p, a, i, d) -> {}, null));
        assertSame(registry, ArmatureApi.providers());
    }

    @Test
    void dispatchesAnActionEventWithAGenericIdentity() {
        List<Object> received = new ArrayList<>();
        ArmatureApi.initialize(new ListRegistry(),
                (playerId, action, item, details) -> received.addAll(List.of(playerId, action, item, details)));

        // The dispatcher receives an identity built from the bare key: no aliases and the GENERIC
        // category.
        ArmatureApi.dispatch(new ActionEvent(PLAYER, ArmatureAction.FIRE, ItemKey.parse("guns:rifle"), Map.of("ammo", "3")));

        assertEquals(List.of(PLAYER, ArmatureAction.FIRE,
                new ItemIdentity(ItemKey.parse("guns:rifle"), Set.of(), HeldItemCategory.GENERIC),
                Map.of("ammo", "3")), received);
    }

    @Test
    void itemLessEventsAreDroppedAndNothingDispatchesWhileDisabled() {
        List<Object> received = new ArrayList<>();
        ArmatureApi.initialize(new ListRegistry(), (playerId, action, item, details) -> received.add(action));
        // An event without an item is dropped; after shutdown, dispatch throws instead of
        // dropping.
        ArmatureApi.dispatch(new ActionEvent(PLAYER, ArmatureAction.JUMP, null, null));
        assertEquals(List.of(), received);

        ArmatureApi.shutdown();
        ActionEvent event = new ActionEvent(PLAYER, ArmatureAction.FIRE, ItemKey.parse("bow"), null);
        assertThrows(IllegalStateException.class, () -> ArmatureApi.dispatch(event));
    }

    @Test
    void actionEventsCheckPlayerAndActionAndCopyDetails() {
        // Player and action are required, while null details become an empty map.
        assertThrows(NullPointerException.class, () -> new ActionEvent(null, ArmatureAction.FIRE, null, null));
        assertThrows(NullPointerException.class, () -> new ActionEvent(PLAYER, null, null, null));
        assertEquals(Map.of(), new ActionEvent(PLAYER, ArmatureAction.FIRE, null, null).details());

        Map<String, String> details = new HashMap<>(Map.of("ammo", "3"));
        ActionEvent event = new ActionEvent(PLAYER, ArmatureAction.FIRE, null, details);
        // The event copied the details, so changing the caller's map afterwards does not change
        // the event.
        details.put("ammo", "2");
        assertEquals(Map.of("ammo", "3"), event.details());
    }

    @Test
    void findsProvidersByTrimmedCaseInsensitiveId() {
        // The lookup trims and ignores case on both sides, so " GUNS " finds "guns" and "bows "
        // finds "Bows".
        ArmatureApi.initialize(new ListRegistry());
        ItemIdentityProvider guns = itemProvider("guns");
        ActionProvider bows = actionProvider("Bows");
        ArmatureApi.providers().registerItemProvider(guns);
        ArmatureApi.providers().registerActionProvider(bows);

        assertSame(guns, ArmatureApi.providers().itemProvider(" GUNS ").orElseThrow());
        assertSame(bows, ArmatureApi.providers().actionProvider("bows ").orElseThrow());
    }

    @Test
    void theFirstMatchWinsAndNullIdsMatchNothing() {
        ListRegistry registry = new ListRegistry();
        ActionProvider first = actionProvider(" guns");
        // A provider with a null id never matches, " guns" is found before the later "GUNS", and a
        // null query finds nothing.
        registry.registerActionProvider(actionProvider(null));
        registry.registerActionProvider(first);
        registry.registerActionProvider(actionProvider("GUNS"));
        registry.registerItemProvider(itemProvider(null));

        assertSame(first, registry.actionProvider("guns").orElseThrow());
        assertTrue(registry.actionProvider(null).isEmpty());
        assertTrue(registry.itemProvider(null).isEmpty());
        assertTrue(registry.itemProvider("guns").isEmpty());
    }
}
