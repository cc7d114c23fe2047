/*
 * Bukkit player event reporting that an animation operation ended. It carries the owning profile,
 * the requested action id, the resolved animation, the operation token and a Reason. All of these
 * are set once in the constructor and only read back through getters. One static HandlerList
 * serves every instance, returned both by getHandlers and by the static getHandlerList that Bukkit
 * looks up when registering listeners.
 */
package com.ixvivel.api;

import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/** Fired when an animation operation ends. */
public final class ArmatureAnimationEndEvent extends PlayerEvent {
    /** Reason the operation ended. */
    public enum Reason {
        /**
         * id() lower-cases these names with the root locale, so COMPLETED reads as completed
         * whatever the server's default locale is.
         */
        COMPLETED,
        CANCELLED,
        REPLACED,
        REMOVED;

        /** Stable lower-case diagnostic identifier. */
        public String id() { return name().toLowerCase(Locale.ROOT); }
    }

    /**
     * Shared by all instances, since Bukkit keeps listeners per event class rather than per event
     * object.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final String profileId;
    private final String actionId;
    private final String animation;
    private final long token;
    private final Reason reason;

    /**
     * Values are stored exactly as passed, with no null or negative-token check, so listeners see
     * whatever the firing code supplied.
     */
    public ArmatureAnimationEndEvent(
            Player player, String profileId, String actionId, String animation,
            long token, Reason reason) {
        super(player);
        this.profileId = profileId;
        this.actionId = actionId;
        this.animation = animation;
        this.token = token;
        this.reason = reason;
    }

    /** Owning profile. */
    public String getProfileId() { return profileId; }
    /** Requested action/channel identifier. */
    public String getActionId() { return actionId; }
    /** Resolved renderer-facing animation identifier. */
    public String getAnimation() { return animation; }
    /** Operation token. */
    public long getToken() { return token; }
    /** Machine-readable termination reason. */
    public Reason getReason() { return reason; }
    @Override
    public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
