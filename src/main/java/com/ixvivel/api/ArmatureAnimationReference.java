package com.ixvivel.api;

import java.util.Objects;

/**
 * Authored animation requested through {@link ArmatureAnimationApi}.
 *
 * @param profileId owning profile, or null for the player's active profile
 * @param animationId animation identifier within the profile
 * @param channel channel the animation plays on
 */
public record ArmatureAnimationReference(
        String profileId,
        String animationId,
        ArmatureAnimationChannel channel) {

    public ArmatureAnimationReference {
        // Blank profile ids become null; the animation id is required and trimmed.
        profileId = normalize(profileId);
        animationId = requireText(animationId, "animationId");
        Objects.requireNonNull(channel, "channel cannot be null");
    }

    /** References an animation of a named profile on the given channel. */
    public static ArmatureAnimationReference profile(
            String profileId, String animationId, ArmatureAnimationChannel channel) {
        return new ArmatureAnimationReference(profileId, animationId, channel);
    }

    /** References a raw loop animation on the player's active profile. */
    public static ArmatureAnimationReference loop(String animationId) {
        return new ArmatureAnimationReference(null, animationId, ArmatureAnimationChannel.LOOP);
    }

    private static String normalize(String value) {
        if (value == null) return null;
        String normalized = value.trim();
        return normalized.isEmpty() ? null : normalized;
    }

    private static String requireText(String value, String field) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException(field + " cannot be blank");
        }
        return value.trim();
    }
}
