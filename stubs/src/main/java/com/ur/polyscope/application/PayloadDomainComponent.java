// Host stand-in: an immutable optional payload in kilograms (enabled flag + value) that writes set_payload(...).
package com.ur.polyscope.application;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * The host's payload setting: switched on or off, with a mass in kg (null when none or invalid was entered).
 */
public final class PayloadDomainComponent implements DomainComponent {

    private final boolean enabled;
    private final Double kilograms;

    /** A payload that is switched off and has no value. */
    public PayloadDomainComponent() {
        this(false, null);
    }

    public PayloadDomainComponent(boolean enabled, Double kilograms) {
        this.enabled = enabled;
        this.kilograms = kilograms;
    }

    /**
     * Parses operator text into kilograms: a finite number of at least 0 (a decimal comma is accepted), else null.
     */
    public static Double parseKilograms(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(text.trim().replace(',', '.'));
            return Double.isFinite(value) && value >= 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The mass as plain decimal text, e.g. "1.25"; empty when there is no value. */
    public static String format(Double kilograms) {
        return kilograms == null ? "" : BigDecimal.valueOf(kilograms).stripTrailingZeros().toPlainString();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** The mass in kg, or null when none was given. */
    public Double getKilograms() {
        return kilograms;
    }

    @Override
    public boolean isDefined() {
        return !enabled || (kilograms != null && Double.isFinite(kilograms) && kilograms >= 0);
    }

    /** The mass with its unit, e.g. "1.5 kg", or "" when there is no value. */
    @Override
    public Object asValue() {
        return kilograms == null ? "" : format(kilograms) + " kg";
    }

    /** Writes set_payload(kg) when the payload is switched on and has a valid value; otherwise nothing. */
    @Override
    public void writeScript(ScriptWriter writer) {
        if (enabled && isDefined()) {
            writer.appendLine("set_payload(" + format(kilograms) + ")");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PayloadDomainComponent)) {
            return false;
        }
        PayloadDomainComponent that = (PayloadDomainComponent) other;
        return enabled == that.enabled && Objects.equals(kilograms, that.kilograms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, kilograms);
    }

    @Override
    public String toString() {
        return "Payload{enabled=" + enabled + ", kg=" + format(kilograms) + "}";
    }
}
