/*
 * Rejects any Optional that was not created by the internal OptionalImpl type, so that only
 * selections taken from an existing config reach the builders. A null argument fails the
 * instanceof test and also throws IllegalArgumentException.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.urcap.api.util.Optional;

public final class ArgumentValidationHelper {

    private ArgumentValidationHelper() {
    }

    public static <T> void throwIfNotInternalImplementation(Optional<T> gripperSelection) {
        if (!(gripperSelection instanceof OptionalImpl)) {
            throw new IllegalArgumentException(
                    "Illegal 'Optional': Only 'Optional' taken from an existing config is allowed. "
                            + "For instance, use 'GripActionConfig.getGripperSelection()'");
        }
    }
}
