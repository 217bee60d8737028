/*
 * Fixed-unit converters between value objects and the plain doubles used by the slider widgets.
 * Pressure uses kilopascals, force newtons, speed millimetres per second and length millimetres.
 * asDouble and valueOf are inverses within one unit. For example, a Force of 20 N gives 20.0, and
 * valueOf(20.0) builds 20 N again. The class is a constant holder with a private constructor.
 */
package com.ur.polyscope.gripper.internal.gripper.params.view;

import static com.ur.urcap.api.domain.value.simple.Force.Unit.N;
import static com.ur.urcap.api.domain.value.simple.Length.Unit.MM;
import static com.ur.urcap.api.domain.value.simple.Pressure.Unit.KPA;
import static com.ur.urcap.api.domain.value.simple.Speed.Unit.MM_S;

import com.ur.polyscope.gripper.internal.gripper.common.widgets.DoubleValueConverter;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;

public final class URCapAPIValueConverters {
	public static final DoubleValueConverter<Pressure> PRESSURE_CONVERTER = new DoubleValueConverter<Pressure>() {
		@Override
		public double asDouble(Pressure value) {
			// Whatever unit the pressure was created in, the slider always works in kPa.
			return value.getAs(KPA);
		}

		@Override
		public Pressure valueOf(double value) {
			return Pressure.from(value, KPA);
		}

	};

	public static final DoubleValueConverter<Force> FORCE_CONVERTER = new DoubleValueConverter<Force>() {
		@Override
		public double asDouble(Force value) {
			return value.getAs(N);
		}

		@Override
		public Force valueOf(double value) {
			return Force.from(value, N);
		}

	};

	public static final DoubleValueConverter<Speed> SPEED_CONVERTER = new DoubleValueConverter<Speed>() {
		@Override
		public double asDouble(Speed value) {
			return value.getAs(MM_S);
		}

		@Override
		public Speed valueOf(double value) {
			return Speed.from(value, MM_S);
		}

	};

	public static final DoubleValueConverter<Length> LENGTH_CONVERTER = new DoubleValueConverter<Length>() {
		@Override
		public double asDouble(Length value) {
			return value.getAs(MM);
		}

		@Override
		public Length valueOf(double value) {
			// Length.from with an API unit returns the API type, so it is cast to the value object.
			return (Length) Length.from(value, MM);
		}

	};

	/**
	 * Private so the class holds only constants and cannot be instantiated.
	 */
	private URCapAPIValueConverters() {
	}
}
