/*
 * Creates a Slider for one parameter definition, adds it to the form in call order, and connects
 * its change notifications to a setter use case.
 */
package com.ur.polyscope.gripper.internal.gripper.params.view;

import com.ur.polyscope.gripper.internal.gripper.common.widgets.DoubleValueConverter;
import com.ur.polyscope.gripper.internal.gripper.params.Param;
import com.ur.polyscope.gripper.internal.gripper.params.usecases.AdjustParameterValue;
import com.ur.polyscope.valueobjects.NumberValue;
import com.ur.swing.FormBuilder;
import com.ur.swing.units.ValueConverter;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderFactory {
	private final InputValidationFactory inputValidationFactory;
	private final FormBuilder formBuilder;

	public SliderFactory(FormBuilder formBuilder, InputValidationFactory inputValidationFactory) {
		this.formBuilder = formBuilder;
		this.inputValidationFactory = inputValidationFactory;
	}

	public <T extends NumberValue<?>> Slider<T> createSlider(final AdjustParameterValue<T> setter, Param<T> param, DoubleValueConverter<T> converter,
			ValueConverter<String, T> valueConverter) {
		if (param == null) {
			// An undefined parameter yields no slider and no form row, so callers must handle
			// null.
			return null;
		}

		final Slider<T> slider = new Slider<T>(param.getDescription(), converter, valueConverter, inputValidationFactory);
		// The description names the widgets as well as labeling them, for example "Width" becomes
		// "Width.ProgramNodeView".
		slider.setName(param.getDescription() + ".ProgramNodeView");

		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Sends the slider's current value to the setter on every change the slider
				// reports.
				setter.setValue(slider.getValue());
			}
		});
		slider.doLayout(formBuilder);

		return slider;
	}

}
