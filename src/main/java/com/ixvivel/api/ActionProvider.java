package com.ixvivel.api;

import java.util.Set;

/** Plugin-owned source of normalized action events. */
public interface ActionProvider {
    String id();

    Set<ActionCapability> capabilities();

    /**
     * Events go to the sink given here. stop() ends that period.
     */
    void start(ActionEventSink sink);

    void stop();
}
