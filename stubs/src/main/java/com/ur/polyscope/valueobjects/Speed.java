// Stand-in for the host's Speed value object: a speed stored in metres per second, converted between units.
package com.ur.polyscope.valueobjects;

public final class Speed implements NumberValue<com.ur.urcap.api.domain.value.simple.Speed.Unit>,
        com.ur.urcap.api.domain.value.simple.Speed {

    private final double metresPerSecond;

    private Speed(double metresPerSecond) {
        this.metresPerSecond = metresPerSecond;
    }

    public static Speed from(double value, com.ur.urcap.api.domain.value.simple.Speed.Unit unit) {
        return new Speed(value * Units.speed(unit));
    }

    public double getAs(com.ur.urcap.api.domain.value.simple.Speed.Unit unit) {
        return metresPerSecond / Units.speed(unit);
    }

    /** In metres per second. */
    @Override
    public double asDouble() {
        return metresPerSecond;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Speed && Double.compare(((Speed) o).metresPerSecond, metresPerSecond) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(metresPerSecond);
    }

    @Override
    public String toString() {
        return Units.format(metresPerSecond * 1000.0, "mm/s");
    }
}
