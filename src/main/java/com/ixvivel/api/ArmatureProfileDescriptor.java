/*
 * Immutable profile descriptor whose constructor requires a non-blank id and trims it, trims the
 * optional model id, and freezes the four id sets.
 */
package com.ixvivel.api;

import java.util.Set;
import java.util.TreeSet;

/** Immutable descriptor of profile identifiers and compatibility facts. */
public record ArmatureProfileDescriptor(
        String id,
        String modelId,
        Set<String> actionIds,
        Set<String> loopIds,
        Set<String> additiveIds,
        Set<String> signalIds,
        boolean modern) {

    public ArmatureProfileDescriptor {
        id = requireText(id, "id");
        modelId = normalize(modelId);
        actionIds = immutable(actionIds);
        loopIds = immutable(loopIds);
        additiveIds = immutable(additiveIds);
        signalIds = immutable(signalIds);
    }

    /**
     * The TreeSet pass throws on null elements; Set.copyOf does not keep its sorted order. Null or
     * empty input yields the shared empty set.
     */
    private static Set<String> immutable(Set<String> values) {
        return values == null || values.isEmpty() ? Set.of() : Set.copyOf(new TreeSet<>(values));
    }

    private static String normalize(String value) {
        if (value == null) return null;
        String normalized = value.trim();
        return normalized.isEmpty() ? null : normalized;
    }

    private static String requireText(String value, String field) {
        // Unlike normalize, a blank id throws instead of becoming null, and " a " is stored as
        // "a".
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException(field + " cannot be blank");
        }
        return value.trim();
    }
}
