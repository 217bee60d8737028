// Stand-in for the host's UnitsValueConverterFactory: converters between value objects and their text in the display unit.
package com.ur.polyscope.valueobjects.converters;

import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.Time;
import com.ur.swing.units.ValueConverter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Locale;
import java.util.function.DoubleFunction;
import java.util.function.ToDoubleFunction;

/**
 * Display units: mm, mm/s, N, kPa and s (or ms). {@code fromModel} gives a dot-decimal number
 * without grouping; {@code fromGui} also accepts a decimal comma.
 */
public final class UnitsValueConverterFactory {

    private UnitsValueConverterFactory() {
    }

    public static ValueConverter<String, Length> getLengthConverter() {
        return new UnitConverter<>(
                value -> value.getIn(Length.Unit.MM),
                number -> Length.from(number, Length.Unit.MM));
    }

    public static ValueConverter<String, Speed> getSpeedConverter() {
        return new UnitConverter<>(
                value -> value.getAs(com.ur.urcap.api.domain.value.simple.Speed.Unit.MM_S),
                number -> Speed.from(number, com.ur.urcap.api.domain.value.simple.Speed.Unit.MM_S));
    }

    public static ValueConverter<String, Force> getForceConverter() {
        return new UnitConverter<>(
                value -> value.getAs(com.ur.urcap.api.domain.value.simple.Force.Unit.N),
                number -> Force.from(number, com.ur.urcap.api.domain.value.simple.Force.Unit.N));
    }

    public static ValueConverter<String, Pressure> getPressureConverter() {
        return new UnitConverter<>(
                value -> value.getAs(com.ur.urcap.api.domain.value.simple.Pressure.Unit.KPA),
                number -> Pressure.from(number, com.ur.urcap.api.domain.value.simple.Pressure.Unit.KPA));
    }

    /**
     * @param inSeconds true shows the time in seconds, false in milliseconds
     */
    public static ValueConverter<String, Time> getTimeConverter(boolean inSeconds) {
        final Time.Unit unit = inSeconds ? Time.Unit.SECONDS : Time.Unit.MILLISECONDS;
        return new UnitConverter<>(value -> value.getIn(unit), number -> Time.from(number, unit));
    }

    /** Converts through a number in the display unit. */
    private static final class UnitConverter<M> implements ValueConverter<String, M> {
        private final ToDoubleFunction<M> toNumber;
        private final DoubleFunction<M> fromNumber;

        UnitConverter(ToDoubleFunction<M> toNumber, DoubleFunction<M> fromNumber) {
            this.toNumber = toNumber;
            this.fromNumber = fromNumber;
        }

        @Override
        public String fromModel(M value) {
            return value == null ? "" : getFormat().format(toNumber.applyAsDouble(value));
        }

        /** Throws NumberFormatException when {@code text} is not a number. */
        @Override
        public M fromGui(String text) {
            if (text == null) {
                throw new NumberFormatException("null");
            }
            return fromNumber.apply(Double.parseDouble(text.trim().replace(',', '.')));
        }

        /** Two decimals at most, dot decimal, no grouping. */
        @Override
        public Format getFormat() {
            DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            format.setGroupingUsed(false);
            return format;
        }
    }
}
