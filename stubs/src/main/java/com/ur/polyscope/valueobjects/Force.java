// Stand-in for the host's Force value object: a force stored in newtons, converted between units.
package com.ur.polyscope.valueobjects;

public final class Force implements NumberValue<com.ur.urcap.api.domain.value.simple.Force.Unit>,
        com.ur.urcap.api.domain.value.simple.Force {

    private final double newtons;

    private Force(double newtons) {
        this.newtons = newtons;
    }

    public static Force from(double value, com.ur.urcap.api.domain.value.simple.Force.Unit unit) {
        return new Force(value * Units.force(unit));
    }

    public double getAs(com.ur.urcap.api.domain.value.simple.Force.Unit unit) {
        return newtons / Units.force(unit);
    }

    /** In newtons. */
    @Override
    public double asDouble() {
        return newtons;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Force && Double.compare(((Force) o).newtons, newtons) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(newtons);
    }

    @Override
    public String toString() {
        return Units.format(newtons, "N");
    }
}
