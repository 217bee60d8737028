// Stand-in for the host's ValidationFactory: creates number and number-range validation strategies.
package com.ur.swing.validation;

public final class ValidationFactory {

    private ValidationFactory() {
    }

    /** Valid when the trimmed text is a finite number (a decimal comma counts as a point). */
    public static ValidationStrategy getNumberValidator() {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                return parse(text) != null;
            }

            @Override
            public String getErrorMessage(String text) {
                return notANumber(text);
            }
        };
    }

    /** Valid when the text is a number in [min, max]; out of range it reports the given message. */
    public static ValidationStrategy getRangeValidator(final double min, final double max, final String message) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                Double value = parse(text);
                return value != null && value >= min && value <= max;
            }

            @Override
            public String getErrorMessage(String text) {
                return parse(text) == null ? notANumber(text) : message;
            }
        };
    }

    /** The number in the text, or null when it is none. */
    static Double parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            double value = Double.parseDouble(text.trim().replace(',', '.'));
            return Double.isFinite(value) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String notANumber(String text) {
        return "\"" + text + "\" is not a number";
    }
}
