/*
 * Runs the API end to end in one process, first as the owning plugin and then as a plugin that
 * uses it. The owning side publishes a list-backed registry and a dispatcher that prints every
 * action it receives. The using side registers an item provider and an action provider, finds the
 * action provider again by a padded, differently cased id, and starts it with
 * ArmatureApi::dispatch as its sink. Its events then flow through dispatch to the printing
 * dispatcher. The order matters: providers() and dispatch only work between initialize and
 * shutdown.
 */
import com.ixvivel.api.*;

import java.util.*;

import org.bukkit.inventory.ItemStack;

/** Plays the owning plugin and a plugin that uses the API. Run after the build, see README. */
public class ArmatureExample {
    public static void main(String[] args) {
        // The owning plugin: a list-backed registry and a dispatcher that prints what it receives.
        List<ItemIdentityProvider> items = new ArrayList<>();
        List<ActionProvider> actions = new ArrayList<>();
        // No animation service is handed in here, so isAvailable later reports false and the
        // animation calls answer without a service behind them.
        ArmatureApi.initialize(new ProviderRegistry() {
            public void registerItemProvider(ItemIdentityProvider provider) { items.add(provider); }
            public void registerActionProvider(ActionProvider provider) { actions.add(provider); }
            public Collection<ItemIdentityProvider> itemProviders() { return items; }
            public Collection<ActionProvider> actionProviders() { return actions; }
        }, (playerId, action, item, details) -> System.out.println(
                "dispatched " + action.id() + " " + item.primary() + " aliases=" + item.aliases()
                        + " category=" + item.category() + " details=" + details));

        // A plugin that uses the API.
        UUID player = UUID.randomUUID();
        ArmatureApi.providers().registerItemProvider(new ItemIdentityProvider() {
            public String id() { return "guns"; }
            public Optional<ItemIdentity> resolve(ItemStack item) { return Optional.empty(); }
        });
        ArmatureApi.providers().registerActionProvider(new ActionProvider() {
            // The sink is kept so that stop can drop it; events are pushed only from start.
            private ActionEventSink sink;
            public String id() { return "guns"; }
            public Set<ActionCapability> capabilities() { return Set.of(ActionCapability.FIRE); }
            public void start(ActionEventSink sink) {
                this.sink = sink;
                // ItemKey.parse lower-cases "guns:Rifle" to guns:rifle, and dispatch wraps it in
                // an identity with no aliases and the GENERIC category.
                sink.accept(new ActionEvent(player, ArmatureAction.FIRE, ItemKey.parse("guns:Rifle"), Map.of("ammo", "29")));
                // "bow" has no namespace and becomes minecraft:bow; orElseThrow stops the example
                // at once if the action id does not parse.
                sink.accept(new ActionEvent(player, ArmatureAction.parse("aim-enter").orElseThrow(), ItemKey.parse("bow"), null));
                // This event has no item, so dispatch drops it and nothing is printed for it.
                sink.accept(new ActionEvent(player, ArmatureAction.JUMP, null, null));
            }
            public void stop() { sink = null; }
        });
        // The lookup trims and ignores case, so " GUNS " finds the provider registered as "guns"
        // and prints Optional[guns].
        System.out.println("item provider: " + ArmatureApi.providers().itemProvider(" GUNS ").map(ItemIdentityProvider::id));
        ActionProvider provider = ArmatureApi.providers().actionProvider(" Guns").orElseThrow();
        System.out.println("action provider: " + provider.id() + " " + provider.capabilities());
        // ArmatureApi::dispatch fits ActionEventSink, so each accepted event goes straight to the
        // published dispatcher.
        provider.start(ArmatureApi::dispatch);
        provider.stop();

        ArmatureAnimationApi animations = ArmatureApi.animations();
        // "aim" parses to a known action while "dance" does not, so the two lines show a known id
        // and an unknown one.
        System.out.println("playAction aim: " + animations.playAction(player, "aim").join().status());
        System.out.println("playAction dance: " + animations.playAction(player, "dance").join().status());
        System.out.println("isAvailable: " + ArmatureApi.isAvailable());

        ArmatureApi.shutdown();
        // After shutdown nothing is published, so the try form returns an empty Optional where
        // providers() would throw.
        System.out.println("after shutdown, tryProviders: " + ArmatureApi.tryProviders());
    }
}
