// Stand-in for the host's NumberValue: a quantity that can be read as one number in its fixed base unit.
package com.ur.polyscope.valueobjects;

/**
 * @param <U> the unit type of the quantity
 */
public interface NumberValue<U> {

    /** The value in the quantity's SI base unit (m, N, Pa, m/s, s), so values compare directly. */
    double asDouble();
}
