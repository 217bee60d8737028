// Stand-in for the host's number-field Mode: whether a NumberField accepts negative numbers.
package com.ur.swing.number;

public enum Mode {
    /** Any number. */
    Standard,
    /** No minus sign can be typed. */
    PositiveNumbers
}
