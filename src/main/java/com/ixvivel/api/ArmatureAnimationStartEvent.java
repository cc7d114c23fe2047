/*
 * Bukkit player event announcing that an animation started. It holds the profile, the requested
 * action id, the resolved animation and the token, all fixed at construction and exposed through
 * getters.
 */
package com.ixvivel.api;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/** Fired when Armature starts an animation. */
public final class ArmatureAnimationStartEvent extends PlayerEvent {
    /**
     * Shared by all instances and returned from both getHandlers and the static getHandlerList,
     * which Bukkit uses to register listeners for this event type.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final String profileId;
    private final String actionId;
    private final String animation;
    private final long token;

    public ArmatureAnimationStartEvent(
            Player player,
            String profileId,
            String actionId,
            String animation,
            long token) {
        // Arguments are stored without null or negative-token validation.
        super(player);
        this.profileId = profileId;
        this.actionId = actionId;
        this.animation = animation;
        this.token = token;
    }

    /** Profile that supplied the requested action. */
    public String getProfileId() { return profileId; }

    /** Requested action identifier. */
    public String getActionId() { return actionId; }

    /** Resolved renderer-facing animation identifier. */
    public String getAnimation() { return animation; }

    /** Operation token. */
    public long getToken() { return token; }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
