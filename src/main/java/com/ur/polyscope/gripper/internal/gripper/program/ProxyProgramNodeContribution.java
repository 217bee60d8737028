/*
 * Adapts a gripper driver contribution to a program node. The node's operation, gripper choice,
 * payload and action values live in a GripperDataModel, and the title, validity check, config
 * objects and generated script are all derived from it. Setters that change values are recorded
 * through the UndoRedoManager, so each one becomes an undoable step. Script generation hands grip
 * or release to the driver service. It then either opens a feedback loop holding the child nodes
 * or writes the payload script straight away. Three static collaborators are filled in by injected
 * static setters and stay null until that happens.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import static com.ur.polyscope.gripper.internal.gripper.params.Operation.GRIP;
import static com.ur.polyscope.gripper.internal.gripper.params.Operation.RELEASE;
import static com.ur.polyscope.gripper.internal.gripper.params.Operation.UNDEFINED;

import com.ur.lang.StringUtils;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.gripper.internal.gripper.AbstractProxiedService;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl;
import com.ur.polyscope.gripper.internal.gripper.device.GripperDeviceProvider;
import com.ur.polyscope.gripper.internal.gripper.operations.SetOperationAction;
import com.ur.polyscope.gripper.internal.gripper.params.ActionParameters;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.gripper.internal.gripper.params.ScriptGenerationParamsBuilder;
import com.ur.polyscope.gripper.internal.gripper.program.actions.GripperProgramNode;
import com.ur.polyscope.gripper.internal.gripper.program.actions.KeepNodeSelectionAction;
import com.ur.polyscope.gripper.internal.gripper.program.actions.TreeModificationVeto;
import com.ur.polyscope.gripper.internal.gripper.program.config.UndefinedActionConfigBuilder;
import com.ur.polyscope.gripper.internal.gripper.program.config.UndefinedConfigBuilderFactory;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.rules.OutcomeNodesCannotBeRemoved;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.installation.StepCounter;
import com.ur.polyscope.installation.urcap.proxy.Defined;
import com.ur.polyscope.persistence.versioning.Version;
import com.ur.polyscope.persistence.versioning.Versioned;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.IconContribution;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperConfigurable;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperNodeConfigBuilders;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.CreationContext.NodeCreationType;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.util.Optional;

import java.util.Locale;

import javax.inject.Inject;
import javax.swing.Icon;

public class ProxyProgramNodeContribution extends AbstractProxiedService implements ProgramNodeContribution,
		IconContribution, ProgramNodeType, GripperConfigurable, GripperProgramNode, OutcomeParent, Versioned, GripperSelectionProvider {

	/**
	 * Shared by every instance and set only through the injected static setter below;
	 * getPlaceholderOperationService returns null until injection has run.
	 */
	private static PlaceholderOperationService placeholderOperationService;

	/**
	 * Shared rule object returned as the tree modification veto for every node; null until
	 * injected.
	 */
	private static OutcomeNodesCannotBeRemoved outcomeNodesCannotBeRemovedRule;
	/**
	 * Supplies the localized grip and release words used in the title, so getTitle needs it
	 * injected once the operation is GRIP or RELEASE.
	 */
	private static TextResource textResource;

	/**
	 * Driver contribution that supplies the default title and writes the grip and release action
	 * script.
	 */
	private final GripperContribution service;
	/**
	 * Last gate in isDefined, consulted only after the node's own checks pass.
	 */
	private final Defined backendDefined;
	private final ProgramNodeView view;
	private final UndoRedoManager undoRedoManager;
	private final ProgramModel programModel;
	private final ParamsDefinition paramDef;
	private final GripperParam gripperParam;
	/**
	 * Package-private holder of all persisted node state; every getter and setter in this class
	 * reads or writes through it.
	 */
	final GripperDataModel gripperDataModel;
	private final GripperContext gripperContext;

	/**
	 * Starts at 1.0 and is replaced only through setVersion.
	 */
	private Version version = new Version(1, 0);

	public ProxyProgramNodeContribution(GripperContribution service,
			Defined backendDefined,
			ProgramAPIProvider apiProvider, final ProgramNodeView view, DataModel model,
			GripperContext gripperContext,
			CreationContext context) {

		super(service.getClass());

		this.service = service;
		this.backendDefined = backendDefined;
		this.view = view;
		this.undoRedoManager = apiProvider.getProgramAPI().getUndoRedoManager();
		// The data model receives the node creation type along with the raw DataModel and context.
		this.gripperDataModel = new GripperDataModelImpl(model, gripperContext, context.getNodeCreationType());
		this.gripperContext = gripperContext;
		this.paramDef = gripperContext.getParamsDefinition();

		this.programModel = apiProvider.getProgramAPI().getProgramModel();
		this.gripperParam = new ProgramGripperParam(gripperDataModel, gripperContext);
		// Runs on every construction, for new and loaded nodes alike, and locks the child sequence
		// of this node's root tree node in the program model.
		programModel.getRootTreeNode(this).setChildSequenceLocked(true);

		// Only a newly created node with exactly one available gripper gets that gripper
		// preselected; loaded nodes keep their stored id. Going through setSelectableGripper
		// records the selection with the undo manager.
		if (context.getNodeCreationType().equals(NodeCreationType.NEW) && gripperContext.isOnlyOneGripperAvailable()) {
			SelectableGripper gripper = gripperContext.getGrippersEnabled().iterator().next();
			setSelectableGripper(gripper);
		}
	}

	@Inject
	public static void setPlaceholderOperationService(PlaceholderOperationService placeholderOperationService) {
		ProxyProgramNodeContribution.placeholderOperationService = placeholderOperationService;
	}

	@Inject
	public static void setOutcomeNodesCannotBeRemovedRule(OutcomeNodesCannotBeRemoved rule) {
		outcomeNodesCannotBeRemovedRule = rule;
	}

	@Inject
	public static void setTextResource(TextResource resource) {
		textResource = resource;
	}

	@Override
	public void openView() {
		// Opening the view always reinitializes it, so it reflects the current data model and
		// gripper choice.
		initializeView();
	}

	@Override
	public void initializeView() {
		// With no gripper selected, the context's general parameter definition is used; otherwise
		// the definition for that gripper drives which fields the view shows.
		SelectableGripper selectableGripper = getSelectedGripper();
		ParamsDefinition paramsDefinition = (selectableGripper == null) ?
				gripperContext.getParamsDefinition() : gripperContext.getParamsDefinition(selectableGripper);
		view.initialize(gripperDataModel, paramsDefinition, gripperParam);
	}

	@Override
	public SelectableGripper getSelectedGripper() {
		// Resolved from the stored id on every call and not cached, so it returns null when no
		// gripper is selected or the id is unknown to the context.
		return gripperContext.getGripperById(gripperDataModel.getGripperId());
	}

	@Override
	public void closeView() {
	}

	@Override
	public String getTitle() {
		// Built from three parts, for example a selected gripper among two enabled ones, operation
		// GRIP and an enabled, defined payload give the gripper display name + ": " + grip text +
		// ", " + payload value.
		return getGripperTitle() + getOperationName() + getPayloadString();
	}

	private String getGripperTitle() {
		SelectableGripper gripper = getSelectedGripper();
		// The gripper's display name is used only when one is selected and at least two grippers
		// are enabled; otherwise the service title for the default locale is used.
		return (gripper == null || gripperCount() < 2) ? service.getTitle(Locale.getDefault()) : gripper
				.getDisplayName();
	}

	private int gripperCount() {
		return gripperContext.getGrippersEnabled().size();
	}

	private String getOperationName() {
		// Any operation other than GRIP or RELEASE falls through the switch and leaves the empty
		// string.
		String t = "";
		switch (getOperation()) {
			case GRIP:
				t = ": " + textResource.grip();
				break;
			case RELEASE:
				t = ": " + textResource.release();
				break;
		}
		return t;
	}

	private String getPayloadString() {
		Operation operation = getOperation();
		// An undefined operation never shows a payload. Otherwise the payload appears only when it
		// is both enabled and defined.
		if (operation == UNDEFINED) {
			return "";
		} else {
			DomainComponent payload = getPayloadDomainComponent();
			return payload.isEnabled() && payload.isDefined() ? ", " + payload.asValue() : "";
		}
	}

	@Override
	public boolean isDefined() {
		// Checks run in order (operation, data model, gripper parameters, backend), and the first
		// failing one returns false.
		if (!getOperation().isDefined()) {
			return false;
		}
		if (!gripperDataModel.isValid()) {
			return false;
		}
		if (!gripperParam.isDefined()) {
			return false;
		}
		return backendDefined.isDefined();
	}

	@Override
	public void generateScript(ScriptWriter writer) {

		// An undefined operation writes nothing at all, not even the child nodes.
		Operation operation = getOperation();
		if (operation == UNDEFINED) {
			return;
		}

		// Parameters are built before the switch, so their detection flags reflect the node's
		// current feedback setting.
		ActionParameters params = createScriptGenerationParams(operation);

		switch (operation) {
			case GRIP:
				service.generateGripActionScript(writer, params);
				break;
			case RELEASE:
				service.generateReleaseActionScript(writer, params);
				break;
			// Any operation value besides GRIP and RELEASE that reaches here raises an exception
			// instead of writing partial script.
			default:
				throw new IllegalArgumentException("Unsupported operation " + operation);
		}

		// With feedback detection on, the current step count is stored in the timeout variable. An
		// endless while loop then holds the children and syncs on each pass. Without detection,
		// the payload script is written into a separate internal ScriptWriter and its text
		// appended to the API writer, because generateOnSuccessScriptCode takes the internal
		// writer type.
		if (isFeedbackDetectionEnabled()) {
			writer.assign(getTimeoutVariable(), StepCounter.STEP_COUNT_VARIABLE);
			writer.whileCondition("True");
			writer.writeChildren();
			writer.sync();
			writer.end();
		} else {
			com.ur.polyscope.scriptwriter.ScriptWriter tempWriter = new com.ur.polyscope.scriptwriter.ScriptWriter();
			generateOnSuccessScriptCode(tempWriter);
			writer.appendLine(tempWriter.generateScript());
		}
	}

	@Override
	public void generateOnSuccessScriptCode(com.ur.polyscope.scriptwriter.ScriptWriter writer) {
		// The payload component writes its own script; this is the only script produced on success
		// outside the feedback loop.
		getPayloadDomainComponent().writeScript(writer);
	}

	@Override
	public String getTimeoutVariable() {
		// For example, if the operation's string form is GRIP, the contribution id is 3 and the
		// gripper unique id is a, the result is grip_timeout_step_count3_a. Lowercasing with
		// Locale.ROOT keeps the variable name independent of the user's locale.
		return getOperation().toString().toLowerCase(Locale.ROOT) + "_timeout_step_count" + gripperContext.getContributionId()
				+ suffix(getSelectedGripperUniqueId());
	}

	private String suffix(String individualMultiGripperUniqueId) {
		// A null or empty id adds no suffix, so the name then ends right after the contribution
		// id.
		return StringUtils.isNullOrEmpty(individualMultiGripperUniqueId) ? "" : "_" + individualMultiGripperUniqueId;
	}

	@Override
	public String getSuccessCondition() {
		// The operation builds the feedback expression from the context and the selected gripper's
		// unique id, which may be empty.
		return getOperation().getFeedbackFunction(gripperContext, getSelectedGripperUniqueId());
	}

	public String getSelectedGripperUniqueId() {
		SelectableGripper gripper = getSelectedGripper();
		// Only SelectableGripperImpl instances carry a unique id; no selection or any other
		// implementation yields the empty string.
		return gripper instanceof SelectableGripperImpl ? ((SelectableGripperImpl) gripper).getUniqueId() : "";
	}

	@Override
	public Operation getOperation() {
		return gripperDataModel.getOperation();
	}

	@Override
	public DomainComponent getPayloadDomainComponent() {
		return gripperDataModel.getPayload();
	}

	@Override
	public void setPayloadDomainComponent(DomainComponent newPayload) {
		gripperDataModel.setPayload(newPayload);
	}

	@Override
	public void setOperation(Operation newOperation) {
		gripperDataModel.setOperation(newOperation);
	}

	public void setSelectableGripper(final SelectableGripper newGripper) {
		// The change runs inside recordChanges so it forms one undoable step; the anonymous class
		// needs the parameter to be final to capture it.
		undoRedoManager.recordChanges(new UndoableChanges() {
			@Override
			public void executeChanges() {
				gripperDataModel.setSelectableGripper(newGripper);
			}
		});
	}

	public Length getWidth() {
		return gripperDataModel.getWidth();
	}

	/**
	 * Same undo-recorded pattern as the gripper setter; the getters read the data model directly
	 * without recording anything.
	 */
	public void setWidth(final Length newValue) {
		undoRedoManager.recordChanges(new UndoableChanges() {
			@Override
			public void executeChanges() {
				gripperDataModel.setWidth(newValue);
			}
		});
	}

	public Pressure getVacuum() {
		return gripperDataModel.getVacuum();
	}

	public void setVacuum(final Pressure newValue) {
		undoRedoManager.recordChanges(new UndoableChanges() {
			@Override
			public void executeChanges() {
				gripperDataModel.setVacuum(newValue);
			}
		});
	}

	public Force getForce() {
		return gripperDataModel.getForce();
	}

	public void setForce(final Force newValue) {
		undoRedoManager.recordChanges(new UndoableChanges() {
			@Override
			public void executeChanges() {
				gripperDataModel.setForce(newValue);
			}
		});
	}

	public Speed getSpeed() {
		return gripperDataModel.getSpeed();
	}

	public void setSpeed(final Speed newValue) {
		undoRedoManager.recordChanges(new UndoableChanges() {
			@Override
			public void executeChanges() {
				gripperDataModel.setSpeed(newValue);
			}
		});
	}

	public ActionParameters createScriptGenerationParams(Operation operation) {
		// Live parameters come from the data model. Detection is enabled only for the operation
		// passed in, and only when the node's own operation has detection enabled. Support flags
		// for both operations are always reported. For example, operation RELEASE with detection
		// on gives grip detection false and release detection true.
		return new ScriptGenerationParamsBuilder()
				.with(gripperDataModel, operation)
				.with(gripperParam.getValue())
				.withGripDetectionEnabled(isFeedbackDetectionEnabled() && operation == GRIP)
				.withGripDetectionSupported(isFeedbackDetectionSupported(GRIP))
				.withReleaseDetectionEnabled(isFeedbackDetectionEnabled() && operation == RELEASE)
				.withReleaseDetectionSupported(isFeedbackDetectionSupported(RELEASE))
				.build();
	}

	public ActionParameters createTestScriptGenerationParams(Operation operation) {
		// Same values as the live parameters, but both detection flags are forced off, so no
		// feedback handling is requested.
		return new ScriptGenerationParamsBuilder()
				.with(gripperDataModel, operation)
				.with(gripperParam.getValue())
				.withGripDetectionEnabled(false)
				.withGripDetectionSupported(isFeedbackDetectionSupported(GRIP))
				.withReleaseDetectionEnabled(false)
				.withReleaseDetectionSupported(isFeedbackDetectionSupported(RELEASE))
				.build();
	}

	public ActionParameters createDefaultScriptGenerationParams(Operation operation) {
		// Values come from the parameter definition's defaults instead of the data model, and
		// detection is off.
		return new ScriptGenerationParamsBuilder()
				.with(paramDef, operation)
				.with(gripperParam.getValue())
				.withGripDetectionEnabled(false)
				.withGripDetectionSupported(isFeedbackDetectionSupported(GRIP))
				.withReleaseDetectionEnabled(false)
				.withReleaseDetectionSupported(isFeedbackDetectionSupported(RELEASE))
				.build();
	}

	@Override
	public Icon getIcon(boolean isUndefined) {
		return isUndefined ? view.getUndefinedIcon() : view.getIcon();
	}

	@Override
	public boolean isChildrenAllowed() {
		// Children are allowed exactly when generateScript would write them inside the feedback
		// loop.
		return isFeedbackDetectionEnabled();
	}

	@Override
	public boolean isPlaceHolderRequired() {
		return false;
	}

	@Override
	public void setFeedbackDetectionEnabled(boolean enabled) {
		// Stores the raw flag; support is applied only when the flag is read back.
		gripperDataModel.setFeedbackDetectionEnabled(enabled);
	}

	@Override
	public boolean isFeedbackDetectionEnabled() {
		Operation operation = getOperation();
		// The stored flag is ignored whenever the current operation does not support feedback
		// detection in this gripper context.
		if (!isFeedbackDetectionSupported(operation)) {
			return false;
		}
		return gripperDataModel.isFeedbackDetectionEnabled();
	}

	@Override
	public boolean isFeedbackDetectionSupported(Operation operation) {
		return operation.isFeedbackDetectionSupported(gripperContext);
	}

	@Override
	public boolean isMultiGripper() {
		return gripperContext.isMultiGripper();
	}

	@Override
	public boolean isMultiGripperSelectionPossible() {
		// Selection counts as possible as soon as at least one gripper is enabled.
		return !gripperContext.getGrippersEnabled().isEmpty();
	}

	@Override
	public void setConfig(GripperNodeConfig config) {
		// Applying the whole config is recorded as a single undoable change.
		undoRedoManager.recordChanges(new SetConfigChange(config));
	}

	class SetConfigChange implements UndoableChanges {

		private final GripperNodeConfig config;

		SetConfigChange(GripperNodeConfig config) {
			this.config = config;
		}

		@Override
		public void executeChanges() {
			// The config type is converted to an Operation and applied before the gripper config
			// itself. Both actions run inside a wrapper built around the root tree node, which
			// keeps the node selection.
			KeepNodeSelectionAction selectionAction = new KeepNodeSelectionAction(getRootTreeNode());
			Operation operation = Operation.convertFrom(config.getConfigType());
			SetOperationAction setOperation = new SetOperationAction(ProxyProgramNodeContribution.this, operation);
			selectionAction.append(setOperation);
			SetGripperConfigAction setGripper = new SetGripperConfigAction(ProxyProgramNodeContribution.this,config);
			selectionAction.append(setGripper);
			selectionAction.execute();
		}
	}

	@Override
	public GripperNodeConfig getConfig(GripperNodeConfigBuilders gripperNodeConfigBuilders) {
		Optional<SelectableGripper> gripperSelection = getGripperSelection();
		GripperNodeConfig gc;
		// The builder is chosen by operation; any other value yields a plain undefined config
		// without a gripper selection.
		switch (getOperation()) {
			case UNDEFINED:
				gc = buildUndefinedNodeConfig(gripperNodeConfigBuilders, gripperSelection);
				break;
			case GRIP:
				gc = buildGripNodeConfig(gripperNodeConfigBuilders, gripperSelection);
				break;
			case RELEASE:
				gc = buildReleaseNodeConfig(gripperNodeConfigBuilders, gripperSelection);
				break;
			default:
				gc = gripperNodeConfigBuilders.createUndefinedConfig();
				break;
		}

		// Only configs that implement GripperDeviceProvider receive the context's gripper device;
		// others are returned unchanged.
		if (gc instanceof GripperDeviceProvider) {
			GripperDevice device = getGripperDevice();
			((GripperDeviceProvider) gc).setGripperDevice(device);
		}
		return gc;
	}


	private GripperNodeConfig buildGripNodeConfig(GripperNodeConfigBuilders gripperNodeConfigBuilders,
			Optional<SelectableGripper> gripperSelection) {
		GripActionConfigBuilder gripActionConfigBuilder = gripperNodeConfigBuilders.createGripActionConfigBuilder();
		// A gripper selection is attached only for multi-grippers, so single-gripper configs carry
		// none.
		if (isMultiGripper()) {
			gripActionConfigBuilder.setGripperSelection(gripperSelection);
		}
		return gripActionConfigBuilder.build();
	}

	private GripperNodeConfig buildReleaseNodeConfig(GripperNodeConfigBuilders gripperNodeConfigBuilders,
			Optional<SelectableGripper> gripperSelection) {
		ReleaseActionConfigBuilder releaseActionConfigBuilder = gripperNodeConfigBuilders.createReleaseActionConfigBuilder();
		if (isMultiGripper()) {
			releaseActionConfigBuilder.setGripperSelection(gripperSelection);
		}
		return releaseActionConfigBuilder.build();
	}

	private GripperNodeConfig buildUndefinedNodeConfig(GripperNodeConfigBuilders gripperNodeConfigBuilders,
			Optional<SelectableGripper> gripperSelection) {
		// Precondition: the builders object must also implement UndefinedConfigBuilderFactory,
		// otherwise this cast throws ClassCastException.
		UndefinedActionConfigBuilder builder = ((UndefinedConfigBuilderFactory)gripperNodeConfigBuilders).createUndefinedConfigBuilder();
		if (isMultiGripper()) {
			builder.setGripperSelection(gripperSelection);
		}
		return builder.build();
	}

	@Override
	public Optional<SelectableGripper> getGripperSelection() {
		String gripperId = gripperDataModel.getGripperId();
		// A null id, or a stored id that no longer matches a known gripper, gives an empty
		// selection.
		if (gripperId == null) {
			return OptionalImpl.empty();
		} else {
			SelectableGripper gripper = getSelectedGripper();
			return gripper == null ? OptionalImpl.<SelectableGripper>empty() : OptionalImpl.of(gripper);
		}
	}

	@Override
	public UndoRedoManager getUndoRedoManager() {
		return undoRedoManager;
	}

	@Override
	public TreeNode getRootTreeNode() {
		// Looked up from the program model on each call; this is the same node whose child
		// sequence the constructor locks.
		return programModel.getRootTreeNode(this);
	}

	@Override
	public TreeModificationVeto getTreeModificationVeto() {
		// Returns the shared static rule, so every node vetoes tree changes in the same way.
		return outcomeNodesCannotBeRemovedRule;
	}

	@Override
	public PlaceholderOperationService getPlaceholderOperationService() {
		return placeholderOperationService;
	}

	@Override
	public Version getVersion() {
		return version;
	}

	@Override
	public void setVersion(Version version) {
		this.version = version;
	}

	public GripperDevice getGripperDevice() {
		// Delegates to the gripper context and is also used by getConfig to equip device-aware
		// configs.
		return gripperContext.getGripperDevice();
	}

}
