package com.ixvivel.api;

/** Sink receiving normalized action events from a provider. */
@FunctionalInterface
public interface ActionEventSink {
    /**
     * Receives events from a started provider. ActionEvent already guarantees a non-null player
     * and action.
     */
    void accept(ActionEvent event);
}
