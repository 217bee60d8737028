// Stand-in for the host's Pressure value object: a pressure stored in pascals, converted between units.
package com.ur.polyscope.valueobjects;

public final class Pressure implements NumberValue<com.ur.urcap.api.domain.value.simple.Pressure.Unit>,
        com.ur.urcap.api.domain.value.simple.Pressure {

    private final double pascals;

    private Pressure(double pascals) {
        this.pascals = pascals;
    }

    public static Pressure from(double value, com.ur.urcap.api.domain.value.simple.Pressure.Unit unit) {
        return new Pressure(value * Units.pressure(unit));
    }

    public double getAs(com.ur.urcap.api.domain.value.simple.Pressure.Unit unit) {
        return pascals / Units.pressure(unit);
    }

    /** In pascals. */
    @Override
    public double asDouble() {
        return pascals;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Pressure && Double.compare(((Pressure) o).pascals, pascals) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(pascals);
    }

    @Override
    public String toString() {
        return Units.format(pascals / 1000.0, "kPa");
    }
}
