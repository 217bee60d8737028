// Stand-in for the host's Length value object: a length stored in metres, converted between units.
package com.ur.polyscope.valueobjects;

public final class Length implements NumberValue<Length.Unit>, com.ur.urcap.api.domain.value.simple.Length {

    /** The host's own length units. */
    public enum Unit {
        M, CM, MM, INCH, FT;

        /** The host unit with the same name as the API unit {@code unit}. */
        public static Unit internal(com.ur.urcap.api.domain.value.simple.Length.Unit unit) {
            return Unit.valueOf(unit.name());
        }
    }

    private final double metres;

    private Length(double metres) {
        this.metres = metres;
    }

    public static Length from(double value, Unit unit) {
        return new Length(value * Units.length(unit));
    }

    /** Returns a {@code com.ur.polyscope.valueobjects.Length}; callers cast it. */
    public static com.ur.urcap.api.domain.value.simple.Length from(double value,
            com.ur.urcap.api.domain.value.simple.Length.Unit unit) {
        return new Length(value * Units.length(unit));
    }

    public double getAs(com.ur.urcap.api.domain.value.simple.Length.Unit unit) {
        return metres / Units.length(unit);
    }

    public double getIn(Unit unit) {
        return metres / Units.length(unit);
    }

    /** In metres. */
    @Override
    public double asDouble() {
        return metres;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Length && Double.compare(((Length) o).metres, metres) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(metres);
    }

    @Override
    public String toString() {
        return Units.format(metres * 1000.0, "mm");
    }
}
