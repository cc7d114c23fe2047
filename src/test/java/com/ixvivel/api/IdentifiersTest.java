/*
 * Checks how identifiers are parsed and normalized. Item keys are trimmed, lower-cased and given
 * the minecraft namespace when none is written, and a key with an empty side is rejected. An item
 * identity keeps its primary key out of its alias set. Action ids parse with hyphens or
 * underscores in any case, and an unknown id gives an empty Optional instead of throwing. Case
 * folding is checked under a Turkish default locale.
 */
package com.ixvivel.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: item keys, item identities and action ids. */
class IdentifiersTest {
    @Test
    void parsesItemKeys() {
        // Input is trimmed and lower-cased, a missing namespace becomes minecraft, and only the
        // first colon splits, so "a:b:c" has the path "b:c".
        assertEquals("guns:rifle", ItemKey.parse(" Guns:Rifle ").toString());
        assertEquals(new ItemKey("minecraft", "stone"), ItemKey.parse("Stone"));
        assertEquals(new ItemKey("a", "b:c"), ItemKey.parse("a:b:c"));
    }

    @Test
    void rejectsItemKeysWithAnEmptySide() {
        // A side that is empty after trimming is rejected with IllegalArgumentException, while the
        // constructor throws NullPointerException for a null namespace.
        for (String value : new String[] {null, "", "  ", ":stone", "minecraft:", " :stone", "minecraft: "}) {
            assertThrows(IllegalArgumentException.class, () -> ItemKey.parse(value), String.valueOf(value));
        }
        assertThrows(NullPointerException.class, () -> new ItemKey(null, "stone"));
    }

    @Test
    void identitiesKeepThePrimaryOutOfTheirAliases() {
        ItemKey rifle = ItemKey.parse("guns:rifle");
        ItemKey stick = ItemKey.parse("stick");
        // The primary key is removed from the aliases, leaving only stick; allKeys adds the
        // primary back in.
        ItemIdentity identity = new ItemIdentity(rifle, Set.of(rifle, stick), HeldItemCategory.FIREARM);
        assertEquals(Set.of(stick), identity.aliases());
        assertEquals(Set.of(rifle, stick), identity.allKeys());
        assertEquals(Set.of(), new ItemIdentity(rifle, null, HeldItemCategory.GENERIC).aliases());
    }

    @Test
    void parsesActionIds() {
        assertEquals(Optional.of(ArmatureAction.BOW_DRAW), ArmatureAction.parse(" bow-draw "));
        assertEquals(Optional.of(ArmatureAction.AIM_FIRE), ArmatureAction.parse("Aim_Fire"));
        assertEquals("aim-fire", ArmatureAction.AIM_FIRE.id());
        assertTrue(ArmatureAction.AIM.isLoop());
        assertFalse(ArmatureAction.FIRE.isLoop());
    }

    @Test
    void unknownOrBlankActionIdsParseToEmpty() {
        // Hyphens and underscores are accepted, but the space in "bow draw" is not.
        for (String value : new String[] {null, "", " ", "dance", "bow draw"}) {
            assertEquals(Optional.empty(), ArmatureAction.parse(value), String.valueOf(value));
        }
    }

    @Test
    void caseFoldingIgnoresTheDefaultLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            assertEquals("minecraft:title", ItemKey.parse("TITLE").toString());
            assertEquals(Optional.of(ArmatureAction.IDLE), ArmatureAction.parse("idle"));
            assertEquals("climb-hold", ArmatureAction.CLIMB_HOLD.id());
        } finally {
            Locale.setDefault(before);
        }
    }
}
