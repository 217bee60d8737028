// Stand-in for the host's Time value object: a duration stored in seconds, converted between units.
package com.ur.polyscope.valueobjects;

public final class Time implements NumberValue<Time.Unit> {

    /** The host's own time units. */
    public enum Unit {
        SECONDS, MILLISECONDS
    }

    private final double seconds;

    private Time(double seconds) {
        this.seconds = seconds;
    }

    public static Time from(double value, Unit unit) {
        return new Time(value * Units.time(unit));
    }

    public double getIn(Unit unit) {
        return seconds / Units.time(unit);
    }

    public double getAs(com.ur.urcap.api.domain.value.simple.Time.Unit unit) {
        return seconds / Units.time(unit);
    }

    /** In seconds. */
    @Override
    public double asDouble() {
        return seconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Time && Double.compare(((Time) o).seconds, seconds) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(seconds);
    }

    @Override
    public String toString() {
        return Units.format(seconds, "s");
    }
}
