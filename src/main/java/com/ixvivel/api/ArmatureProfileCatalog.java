package com.ixvivel.api;

import java.util.List;

/**
 * Profile descriptors known to Armature.
 *
 * @param revision catalog revision; 0 for the default empty catalog
 * @param profiles profile descriptors, copied immutably
 */
public record ArmatureProfileCatalog(long revision, List<ArmatureProfileDescriptor> profiles) {
    public ArmatureProfileCatalog {
        // Null becomes an empty list; List.copyOf rejects null elements.
        profiles = profiles == null ? List.of() : List.copyOf(profiles);
    }
}
