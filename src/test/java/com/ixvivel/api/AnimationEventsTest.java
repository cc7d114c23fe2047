/*
 * Builds an animation start event and an end event for one player and checks that each getter
 * returns its constructor argument. It also checks that the REPLACED reason has the id "replaced".
 * Each event class returns its own static handler list from getHandlers, and the two classes do
 * not share a list.
 */
package com.ixvivel.api;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Job 11: animation start and end events. */
class AnimationEventsTest {
    @Test
    void buildsStartAndEndEventsForAPlayer() {
        // Player is an interface here, so an empty anonymous class is enough; the events only hold
        // it and return it.
        Player player = new Player() {};
        ArmatureAnimationStartEvent start = new ArmatureAnimationStartEvent(player, "knight", "aim", "aim_loop", 5L);
        ArmatureAnimationEndEvent end = new ArmatureAnimationEndEvent(
                player, "knight", "aim", "aim_loop", 5L, ArmatureAnimationEndEvent.Reason.REPLACED);

        assertSame(player, start.getPlayer());
        assertEquals("knight aim aim_loop 5", start.getProfileId() + " " + start.getActionId() + " "
                + start.getAnimation() + " " + start.getToken());
        assertSame(ArmatureAnimationStartEvent.getHandlerList(), start.getHandlers());

        assertSame(player, end.getPlayer());
        assertEquals("knight aim aim_loop 5 replaced", end.getProfileId() + " " + end.getActionId() + " "
                + end.getAnimation() + " " + end.getToken() + " " + end.getReason().id());
        assertSame(ArmatureAnimationEndEvent.getHandlerList(), end.getHandlers());
        // Separate lists keep listeners of start events apart from listeners of end events.
        assertNotSame(start.getHandlers(), end.getHandlers());
    }
}
