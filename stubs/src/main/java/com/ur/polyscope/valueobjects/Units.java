// Host stand-in: the unit factors (to SI base units) and number formatting shared by the value objects.
package com.ur.polyscope.valueobjects;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

/** Units are looked up by constant name, so any unit enum with these names works. */
final class Units {

    private Units() {
    }

    /** Metres per unit. */
    static double length(Enum<?> unit) {
        switch (name(unit)) {
            case "M": return 1.0;
            case "CM": return 0.01;
            case "MM": return 0.001;
            case "INCH": return 0.0254;
            case "FT": return 0.3048;
            default: throw unknown("length", unit);
        }
    }

    /** Newtons per unit. */
    static double force(Enum<?> unit) {
        switch (name(unit)) {
            case "N": return 1.0;
            case "KN": return 1000.0;
            case "LB": case "LBF": return 4.4482216152605;
            default: throw unknown("force", unit);
        }
    }

    /** Pascals per unit. */
    static double pressure(Enum<?> unit) {
        switch (name(unit)) {
            case "PA": return 1.0;
            case "KPA": return 1000.0;
            case "MPA": return 1.0e6;
            case "BAR": return 1.0e5;
            case "PSI": return 6894.757293168361;
            default: throw unknown("pressure", unit);
        }
    }

    /** Metres per second per unit. */
    static double speed(Enum<?> unit) {
        switch (name(unit)) {
            case "M_S": return 1.0;
            case "CM_S": return 0.01;
            case "MM_S": return 0.001;
            case "INCH_S": case "IN_S": return 0.0254;
            default: throw unknown("speed", unit);
        }
    }

    /** Seconds per unit. */
    static double time(Enum<?> unit) {
        switch (name(unit)) {
            case "S": case "SECONDS": return 1.0;
            case "MS": case "MILLISECONDS": return 0.001;
            case "MIN": case "MINUTES": return 60.0;
            default: throw unknown("time", unit);
        }
    }

    /** {@code value} with up to six decimals (dot decimal, no grouping) and the unit symbol. */
    static String format(double value, String symbol) {
        DecimalFormat format = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return format.format(value) + " " + symbol;
    }

    private static String name(Enum<?> unit) {
        return Objects.requireNonNull(unit, "unit").name();
    }

    private static IllegalArgumentException unknown(String quantity, Enum<?> unit) {
        return new IllegalArgumentException("Unknown " + quantity + " unit " + unit);
    }
}
