/*
 * Parses and stores a namespace and id, both trimmed, lower-cased and non-blank; a bare id falls
 * back to the minecraft namespace.
 */
package com.ixvivel.api;

import java.util.Locale;
import java.util.Objects;

/**
 * Lower-case item key in the namespace:id format.
 */
public record ItemKey(String namespace, String id) {
    public ItemKey {
        namespace = normalize(namespace, "namespace");
        id = normalize(id, "id");
    }

    public static ItemKey parse(String value) {
        int separator = value == null ? -1 : value.indexOf(':');
        // With no colon, "Stone" becomes minecraft:stone, while a null or blank value throws.
        if (separator < 0) {
            if (value == null || value.trim().isEmpty()) {
                throw new IllegalArgumentException("Expected item id, got: " + value);
            }
            return new ItemKey("minecraft", value);
        }

        // A colon at either end, as in ":stone" or "foo:", is rejected.
        if (separator == 0 || separator == value.length() - 1) {
            throw new IllegalArgumentException("Expected namespace:item, got: " + value);
        }

        // Only the first colon splits, so "a:b:c" gives namespace a and id "b:c".
        return new ItemKey(value.substring(0, separator), value.substring(separator + 1));
    }

    private static String normalize(String value, String label) {
        Objects.requireNonNull(value, label + " cannot be null");
        String normalized = value.trim();
        if (normalized.isEmpty()) {
            throw new IllegalArgumentException(label + " cannot be blank");
        }
        // Locale.ROOT keeps lower-casing the same whatever the default locale is.
        return normalized.toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return namespace + ':' + id;
    }
}
