/*
 * Checks the rules of operation results and signal data. An operation result may carry a handle
 * only when its status is accepted and the handle's token matches its own. STARTED, LOOP_UPDATED
 * and STOPPED count as accepted in both result types. Signal data trims its keys, turns allowed
 * values into strings and copies the input map, while too many entries, overlong keys or strings,
 * NaN, out-of-range numbers and unsupported value types are rejected.
 */
package com.ixvivel.api;

import static com.ixvivel.api.ArmatureAnimationResult.Status.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/** Jobs 7 and 8: the rules of signal data and of operation results. */
class ResultsAndSignalDataTest {
    @Test
    void readsAnAcceptedOperationWithItsHandle() {
        ArmatureAnimationResult started = new ArmatureAnimationResult(STARTED, 42L);
        ArmatureOperationResult result = ArmatureOperationResult.accepted(started, new ArmatureAnimationHandle(42L));
        assertTrue(result.accepted());
        assertEquals(42L, result.handle().orElseThrow().token());
        assertEquals(started, result.asAnimationResult());
    }

    @Test
    void aHandleNeedsAnAcceptedStatusAndTheSameToken() {
        ArmatureAnimationHandle handle = new ArmatureAnimationHandle(42L);
        // A handle is refused when the status is not accepted, when its token differs, or when it
        // is paired with a NO_PROFILE result.
        assertThrows(IllegalArgumentException.class,
                () -> new ArmatureOperationResult(COOLDOWN, 42L, Optional.of(handle)));
        assertThrows(IllegalArgumentException.class,
                () -> new ArmatureOperationResult(STARTED, 7L, Optional.of(handle)));
        assertThrows(IllegalArgumentException.class,
                () -> ArmatureOperationResult.accepted(new ArmatureAnimationResult(NO_PROFILE, 42L), handle));
        assertThrows(IllegalArgumentException.class, () -> new ArmatureAnimationResult(STARTED, -1L));
        // A null handle argument becomes an empty Optional.
        assertEquals(Optional.empty(), new ArmatureOperationResult(STARTED, 42L, null).handle());

        // of keeps the status and token and adds no handle.
        ArmatureOperationResult converted = ArmatureOperationResult.of(new ArmatureAnimationResult(STOPPED, 42L));
        assertEquals(new ArmatureOperationResult(STOPPED, 42L, Optional.empty()), converted);
    }

    @Test
    void bothResultsAcceptTheSameStatuses() {
        for (ArmatureAnimationResult.Status status : ArmatureAnimationResult.Status.values()) {
            // Only these three statuses are accepted; the loop checks every value of the enum, so
            // a status added later must fit this rule.
            boolean accepted = List.of(STARTED, LOOP_UPDATED, STOPPED).contains(status);
            assertEquals(accepted, ArmatureAnimationResult.of(status).accepted(), status.name());
            assertEquals(accepted, ArmatureOperationResult.of(status).accepted(), status.name());
        }
    }

    @Test
    void signalDataTrimsKeysAndKeepsAllowedValues() {
        // " ammo " is trimmed to "ammo", the values 3 and false become "3" and "false", and the
        // map is copied before values.clear() runs.
        Map<String, Object> values = new HashMap<>(Map.of(" ammo ", 3, "mode", "auto", "aimed", false));
        ArmatureSignalData data = new ArmatureSignalData(values);
        values.clear();
        assertEquals(Map.of("ammo", "3", "mode", "auto", "aimed", "false"), data.asStrings());
        assertEquals(Map.of(), ArmatureSignalData.of(null).values());
    }

    @Test
    void signalDataRejectsWhatBreaksItsLimits() {
        Map<String, Object> tooMany = new HashMap<>();
        // The loop runs from 0 through MAX_ENTRIES inclusive, giving MAX_ENTRIES + 1 entries,
        // exactly one over the limit.
        for (int i = 0; i <= ArmatureSignalData.MAX_ENTRIES; i++) tooMany.put("k" + i, i);
        // Each map breaks one rule: a blank key, a key or string one character over its limit,
        // NaN, 1e400, which is beyond the range of a double, and a list value.
        List<Map<String, ?>> rejected = List.of(tooMany,
                Map.of(" ", 1),
                Map.of("k".repeat(ArmatureSignalData.MAX_KEY_LENGTH + 1), 1),
                Map.of("k", "v".repeat(ArmatureSignalData.MAX_STRING_LENGTH + 1)),
                Map.of("k", Double.NaN),
                Map.of("k", new BigDecimal("1e400")),
                Map.of("k", List.of()));
        for (Map<String, ?> values : rejected) {
            assertThrows(IllegalArgumentException.class, () -> ArmatureSignalData.of(values));
        }
        Map<String, Object> nullValue = new HashMap<>();
        nullValue.put("k", null);
        // A null value fails with NullPointerException rather than IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> new ArmatureSignalData(nullValue));
    }
}
