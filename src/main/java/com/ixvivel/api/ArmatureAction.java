package com.ixvivel.api;

import java.util.Locale;
import java.util.Optional;

/**
 * Canonical player action vocabulary shared by bundled and third-party providers.
 *
 * <p>Actions with {@link #isLoop()} may become persistent animations. All actions remain available
 * through profile-specific action mappings by their stable {@link #id()}.</p>
 */
public enum ArmatureAction {
    EQUIP,
    UNEQUIP,
    IDLE,
    WALK,
    SPRINT,
    SWIM,
    CROUCH,
    JUMP,
    LAND,
    CLIMB,
    CLIMB_HOLD,
    CLIMB_DOWN,
    FALL,
    SWING,
    MINE,
    PLACE,
    USE,
    EAT,
    DRINK,
    BLOCK,
    BOW_DRAW,
    CROSSBOW_CHARGE,
    TRIDENT_CHARGE,
    THROW,
    CUSTOM,
    FIRE,
    AIM,
    AIM_FIRE,
    AIM_ENTER,
    AIM_EXIT,
    RELOAD_START,
    RELOAD_PHASE,
    RELOAD_COMPLETE,
    RELOAD_CANCEL,
    FIREARM_STATE,
    FIRE_MODE_CHANGE;

    /** Whether this action may normally be represented as a loop animation. */
    public boolean isLoop() {
        // Any constant not listed is a one-shot. A new constant stays non-loop unless it is added
        // to this case.
        return switch (this) {
            case IDLE, WALK, SPRINT, SWIM, CROUCH, CLIMB, CLIMB_HOLD, CLIMB_DOWN,
                 FALL, BLOCK, BOW_DRAW, CROSSBOW_CHARGE, TRIDENT_CHARGE, AIM,
                 FIREARM_STATE -> true;
            default -> false;
        };
    }

    /** Parses a stable action id, accepting hyphen or underscore separators case-insensitively. */
    public static Optional<ArmatureAction> parse(String value) {
        // Null or blank input yields empty rather than throwing.
        if (value == null || value.isBlank()) return Optional.empty();
        try {
            // Trims, maps hyphens to underscores and upper-cases in ROOT locale, so " bow-draw "
            // parses to BOW_DRAW under any default locale.
            return Optional.of(ArmatureAction.valueOf(value.trim().replace('-', '_').toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException ignored) {
            return Optional.empty();
        }
    }

    /** Stable profile/configuration id. */
    public String id() { return name().toLowerCase(Locale.ROOT).replace('_', '-'); }
}
