/*
 * Builds and refreshes the gripper parameter form: width, speed, force and vacuum sliders plus an
 * embedded payload view. buildUI must run first, because it stores the provider and context and
 * creates the fields; initialize reads them. buildUI lays out the rows and pads with spacers to a
 * fixed row count. initialize then binds the payload, enables or disables the fields for the
 * operation, and loads ranges and values from the data model. Payload edits flow through
 * SetTotalPayload to the program node the provider returns.
 */
package com.ur.polyscope.gripper.internal.gripper.params.view;

import static com.ur.polyscope.gripper.internal.gripper.params.view.URCapAPIValueConverters.FORCE_CONVERTER;
import static com.ur.polyscope.gripper.internal.gripper.params.view.URCapAPIValueConverters.LENGTH_CONVERTER;
import static com.ur.polyscope.gripper.internal.gripper.params.view.URCapAPIValueConverters.PRESSURE_CONVERTER;
import static com.ur.polyscope.gripper.internal.gripper.params.view.URCapAPIValueConverters.SPEED_CONVERTER;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;
import static com.ur.util.swing.HTML.fontBold;
import static com.ur.util.swing.HTML.html;

import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.params.GripForceParam;
import com.ur.polyscope.gripper.internal.gripper.params.GripVacuumParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDataModel;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.gripper.internal.gripper.params.SetParamProviders;
import com.ur.polyscope.gripper.internal.gripper.params.SpeedParam;
import com.ur.polyscope.gripper.internal.gripper.params.WidthParam;
import com.ur.polyscope.gripper.internal.gripper.params.usecases.SetTotalPayload;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.ui.Style;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.swing.JComponent;

public class ParametersDefinedPanel {
	/**
	 * Counted as two rows when sizing the form, matching the value passed to end for the payload
	 * row.
	 */
	public static final int PAYLOAD_PARAMETER = 2;
	/**
	 * Target row counts before padding; the multi-gripper layout uses fewer rows.
	 */
	public static final int PARAMS_WITHOUT_MULTIGRIP = 7;
	public static final int PARAMS_WITH_MULTIGRIP = 5;

	private final InputValidationFactory inputValidationFactory;
	private final ViewComponent payloadComponent;
	private final Style style;
	private final ViewContext viewContext;

	/**
	 * Set only by buildUI; initialize dereferences it, so calling initialize first fails.
	 */
	private Provider<GripperProgramNode> provider;
	private GripperContext gripperContext;
	/**
	 * Each slider is null when its parameter has no definition, because SliderFactory returns null
	 * then.
	 */
	protected Slider<Length> widthField;
	protected Slider<Force> forceField;
	protected Slider<Pressure> vacuumField;
	protected Slider<Speed> speedField;
	private JComponent payloadPanel;

	@Inject
	public ParametersDefinedPanel(InputValidationFactory inputValidationFactory, @Named("optional-payload") ViewComponent payloadComponent, Style style,
			ViewContext viewContext) {
		this.inputValidationFactory = inputValidationFactory;
		this.payloadComponent = payloadComponent;
		this.style = style;
		this.viewContext = viewContext;
	}

	public void buildUI(final Provider<GripperProgramNode> provider, SetParamProviders actions, GripperContext gripperContext, FormBuilder formBuilder) {
		this.provider = provider;
		this.gripperContext = gripperContext;
		// The wrapper and action factory both resolve the node through the provider on each use,
		// not once here.
		this.payloadComponent.setModifyListener(new SetTotalPayload(new PayloadComponentWrapper(provider), new UIActionFactory(provider)));
		TextResource textResource = viewContext.getTextResource(TextResource.class);
		SliderFactory factory = new SliderFactory(formBuilder, inputValidationFactory);
		ParamsDefinition definitions = gripperContext.getParamsDefinition();

		style.addSeparator(viewContext.createWidgetFactory(), formBuilder, SPAN_COLUMNS);
		formBuilder.label(html(fontBold(textResource.parameters())), SPAN_COLUMNS).end();
		// Sliders are laid out in creation order, which makes the rows width, speed, force,
		// vacuum.
		this.widthField = factory.createSlider(actions.getWidthParamSetter(), definitions.getWidthParamDefinition(), LENGTH_CONVERTER,
				UnitsValueConverterFactory.getLengthConverter());
		this.speedField = factory.createSlider(actions.getSpeedParamSetter(), definitions.getSpeedParamDefinition(), SPEED_CONVERTER,
				UnitsValueConverterFactory.getSpeedConverter());

		this.forceField = factory.createSlider(actions.getForceParamSetter(), definitions.getForceParamDefinition(), FORCE_CONVERTER,
				UnitsValueConverterFactory.getForceConverter());
		this.vacuumField = factory.createSlider(actions.getVacuumParamSetter(), definitions.getVacuumParamDefinition(), PRESSURE_CONVERTER,
				UnitsValueConverterFactory.getPressureConverter());
		this.payloadPanel = this.payloadComponent.asComponent();
		// Starts disabled; initialize enables it through setEnablement unless the operation is
		// UNDEFINED.
		payloadPanel.setEnabled(false);
		formBuilder.component(payloadPanel, SPAN_2_ROWS, SPAN_4_COLUMNS).end(PAYLOAD_PARAMETER);

		// Add aligner lines
		for (int i = 0; i < getMaxRows(style) - numberOfParameters(definitions); i++) {
			// Pads to a fixed height. For example, without multigrip and with no extra style rows,
			// the target is 7. Three defined parameters plus 2 payload rows make 5, so two spacers
			// are added. If the count meets or exceeds the target, none are added.
			formBuilder.spacer().end();
		}
	}

	private int numberOfParameters(ParamsDefinition definitions) {
		return definitions.parametersDefined() + PAYLOAD_PARAMETER;
	}

	private int getMaxRows(Style style) {
		// Style-specific extra rows are added on top of the base count for either mode.
		return (gripperContext.isMultiGripper() ? PARAMS_WITH_MULTIGRIP : PARAMS_WITHOUT_MULTIGRIP) + style.getExtraParameterRows();
	}

	public void initialize(Operation operation, ParamsDataModel dataModel, ParamsDefinition paramsDefinition) {
		// Rebinds the payload view to the current node's payload each time the panel is
		// initialized.
		payloadComponent.setDomain(provider.get().getPayloadDomainComponent());
		// Enablement uses the original operation, so UNDEFINED disables every field before it is
		// remapped below.
		setEnablement(operation, widthField, forceField, speedField, vacuumField, payloadPanel);
		if (operation == Operation.UNDEFINED) {
			// An undefined operation is shown like a grip: force and vacuum are filled in but stay
			// disabled.
			operation = Operation.GRIP;
		}
		updateParameters(operation, dataModel, paramsDefinition);
	}

	private void updateParameters(Operation operation, ParamsDataModel dataModel, ParamsDefinition paramsDefinition) {
		if (paramsDefinition.isWidthDefined()) {
			WidthParam widthParam = paramsDefinition.getWidthParamDefinition();
			// Relies on isWidthDefined agreeing with whether the slider was created; otherwise
			// widthField would be null here.
			widthField.update(widthParam.getMinValue(), widthParam.getMaxValue(), dataModel.getWidth());
		}

		if (paramsDefinition.isSpeedDefined()) {
			SpeedParam speedParam = paramsDefinition.getSpeedParamDefinition();
			speedField.update(speedParam.getMinValue(), speedParam.getMaxValue(), dataModel.getSpeed());
		}

		if (Operation.RELEASE == operation) {
			if (forceField != null) {
				// Release hides force and vacuum; update on a later grip calls setVisible(true)
				// and shows them again.
				forceField.setVisible(false);
			}
			if (vacuumField != null) {
				vacuumField.setVisible(false);
			}
		} else {

			if (paramsDefinition.isForceDefined()) {
				GripForceParam forceParam = paramsDefinition.getForceParamDefinition();
				forceField.update(forceParam.getMinValue(), forceParam.getMaxValue(), dataModel.getForce());
			}
			if (paramsDefinition.isVacuumDefined()) {
				GripVacuumParam vacuumParam = paramsDefinition.getVacuumParamDefinition();
				vacuumField.update(vacuumParam.getMinValue(), vacuumParam.getMaxValue(), dataModel.getVacuum());
			}
		}

	}

	/**
	 * Null entries stand for undefined parameters and are skipped.
	 */
	private void setEnablement(Operation operation, JComponent... field) {
		for (JComponent each : field) {
			if (each != null) {
				each.setEnabled(operation != Operation.UNDEFINED);
			}
		}
	}

}
