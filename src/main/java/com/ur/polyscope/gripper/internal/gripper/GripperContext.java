/*
 * Holds per-contribution gripper driver state: a number from a shared counter, a default parameter
 * definition with per-gripper definitions made on demand, feedback definitions, grip and release
 * payloads, and any exception raised during initialization. Collaborators such as the device
 * lookup, dialog creator and providers are static fields. Injected static setters fill them, so
 * those setters must run before the methods that use them. The selectable grippers come from a
 * replaceable GripperSetProvider, which starts out empty, and every multi-gripper query derives
 * from that set and each gripper's enabled state.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.PersistComponent;
import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinition;
import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinitions;
import com.ur.polyscope.gripper.internal.gripper.params.GripOnlyParam;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDefinition;
import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class GripperContext implements FeedbackDefinitions{

    public static final String IS_HOLDING = "is_holding";
    public static final String IS_NOT_HOLDING = "is_not_holding";

    public static final String ACTUAL_WIDTH = "actual_width";

    private DomainComponent gripPayload = null;
    private DomainComponent releasePayload = null;

    /**
     * Shared by all instances. incrementAndGet makes ids start at 1 and stay distinct across
     * threads.
     */
    private static AtomicInteger contributionCounter = new AtomicInteger(0);

    private static ConfirmationDialogCreator confirmationDialogCreator;
    private static Provider<PersistComponent> payloadPersistComponentProvider;
    private static Provider<URCapErrorPanel> errorPanelProvider;
    private static Provider<ExceptionHandling> exceptionHandlingProvider;
    private static GripperServiceProvider gripperServiceProvider;
    /**
     * Null when the deprecated no-argument constructor was used.
     */
    private final Class contributionClass;

    private final int contributionId;
    private final ParamsDefinition paramsDefinition;
    /**
     * Entries are created on demand by getParamsDefinition(SelectableGripper) and all are dropped
     * by resetParams.
     */
    private final Map<SelectableGripper, ParamsDefinition> multiGripperParamsDefinition = new HashMap<SelectableGripper, ParamsDefinition>();
    /**
     * Insertion-ordered, so definitions come back in the order they were appended, and an equal
     * definition added twice is kept once.
     */
    private final Set<FeedbackDefinition> feedbackDefinition;

    /**
     * Defaults to false and is only stored and read here.
     */
    private boolean capabilityRegistrationAllowed;
    private RuntimeException initializationException;
    private GripperSetProvider gripperSetProvider;

    @Deprecated
    public GripperContext() {
        this.contributionClass = null;
        this.contributionId = nextContributionId();
        this.paramsDefinition = new ParamsDefinition();
        this.feedbackDefinition = new LinkedHashSet<FeedbackDefinition>();
        // Starts with an empty gripper set so the multi-gripper queries work before any provider
        // is set.
        clearGrippers();
    }

    public GripperContext(Class contributionClass) {
        this.contributionClass = contributionClass;
        this.contributionId = nextContributionId();
        this.paramsDefinition = new ParamsDefinition();
        this.feedbackDefinition = new LinkedHashSet<FeedbackDefinition>();
        clearGrippers();
    }

    private void clearGrippers() {
        gripperSetProvider = new GripperSetProvider() {
            @Override
            public Set<SelectableGripper> getGrippers() {
                // A new set is returned on each call, so a caller changing it does not affect
                // later calls.
                return new LinkedHashSet<SelectableGripper>();
            }
        };
    }

    @Inject
    public static void setGripperServiceProvider(GripperServiceProvider gripperServiceProvider) {
        GripperContext.gripperServiceProvider = gripperServiceProvider;
    }

    public GripperDevice getGripperDevice() {
        // Reads the static provider, so setGripperServiceProvider must have been called first.
        return gripperServiceProvider.getDevice(contributionClass);
    }


    @Inject
    public static void setConfirmationDialogCreator(ConfirmationDialogCreator confirmationDialogCreator) {
        GripperContext.confirmationDialogCreator = confirmationDialogCreator;
    }

    public ConfirmationDialogCreator getConfirmationDialogCreator() {
        return confirmationDialogCreator;
    }

    @Override
    public int getContributionId() {
        return contributionId;
    }

    public Class getContributionClass() {
        return contributionClass;
    }

    public ParamsDefinition getParamsDefinition() {
        return paramsDefinition;
    }

    // for multi-gripper support
    public ParamsDefinition getParamsDefinition(SelectableGripper gripper) {
        // The first request for a gripper builds its definition from the current default one.
        // Later params reach it only through appendParam, and resetParams discards it.
        ParamsDefinition pd = multiGripperParamsDefinition.get(gripper);
        if(pd == null) {
            pd = new ParamsDefinition(paramsDefinition);
            multiGripperParamsDefinition.put(gripper, pd);
        }
        return pd;
    }

    // for multi-gripper support
    public Set<SelectableGripper> getGrippers() {
        // Asks the provider on every call, so results follow its current set.
        return gripperSetProvider.getGrippers();
    }

    public void setGripperSetProvider(GripperSetProvider gripperSetProvider) {
        this.gripperSetProvider = gripperSetProvider;
    }

    public DomainComponent getGripPayload() {
        return gripPayload;
    }

    public void setGripPayload(DomainComponent gripPayload) {
        this.gripPayload = gripPayload;
    }

    public DomainComponent getReleasePayload() {
        return releasePayload;
    }

    public void setReleasePayload(DomainComponent releasePayload) {
        this.releasePayload = releasePayload;
    }

    private static int nextContributionId() {
        return contributionCounter.incrementAndGet();
    }

    public boolean isCapabilityRegistrationAllowed() {
        return capabilityRegistrationAllowed;
    }

    public void setCapabilityRegistrationAllowed(boolean capabilityRegistrationAllowed) {
        this.capabilityRegistrationAllowed = capabilityRegistrationAllowed;
    }

    /**
     * Resets the defaults and drops the per-gripper definitions, so the next request rebuilds them
     * from the reset defaults. It then clears feedback and removes listeners from every gripper
     * that is a PropertyChanger.
     */
    public void resetParams() {
        getParamsDefinition().resetParams();
        multiGripperParamsDefinition.clear();

        resetFeedbackDefinitions();

        // for multi-gripper support: remove all param change listeners
        for (SelectableGripper gripper : getGrippers()) {
            if (gripper instanceof PropertyChanger) {
                ((PropertyChanger)gripper).removeAllListeners();
            }
        }
    }

    public void appendParam(GripOnlyParam param) {
        paramsDefinition.append(param);

        // support for multi-gripper
        if (isMultiGripper()) {
            for (SelectableGripper selectableGripper : getGrippers()) {
                ParamsDefinition pd = multiGripperParamsDefinition.get(selectableGripper);
                if (pd != null) {
                    pd.append(param);
                }
            }
        }
    }

    public boolean containsParam(String param) {
        return paramsDefinition.contains(param);
    }


    /**
     * Returns the first match in the provider's iteration order, or null when no gripper matches.
     */
    public SelectableGripper getGripperById(final String id) {
        Collection<SelectableGripper> grippers = Collections2.filter(this.getGrippers(), new Predicate<SelectableGripper>() {

            @Override
            public boolean apply(SelectableGripper gripper) {
                return EqualsUtil.equals(id, gripper.getId());
            }

        });

        if (grippers.isEmpty()) {
            return null;
        }
        return grippers.iterator().next();
    }

    /**
     * True only for two or more grippers; one gripper counts as single.
     */
    public boolean isMultiGripper() {
        if (getGrippers().size() > 1) {
            return true;
        }
        return false;
    }

    public Collection<SelectableGripper> getGrippersEnabled() {
        // A filtered view over the set from a single getGrippers call; the enabled check runs
        // again on each access of the view.
        return Collections2.filter(getGrippers(), new Predicate<SelectableGripper>() {
            @Override
            public boolean apply(SelectableGripper gripper) {
                return isGripperEnabled(gripper);
            }
        });
    }

    /**
     * With at most one gripper, any selection is valid. Otherwise an empty selection passes only
     * when exactly one gripper is enabled. A chosen gripper needs a non-null id and must be
     * enabled. Example: three grippers, two enabled, nothing selected gives false.
     */
    public boolean isValidGripperSelected(GripperParam gripperParam) {
        if (!isMultiGripper()) {
            return true;
        }
        SelectableGripper selectedGripper = gripperParam.getValue();

        if (selectedGripper == null && isOnlyOneGripperAvailable()) {
            return true;
        }
        if (selectedGripper != null && selectedGripper.getId()!= null && isGripperEnabled(selectedGripper)) {
            return true;
        }
        return false;
    }

    /**
     * An Enableable gripper is judged by its flag; any other gripper counts as enabled when it is
     * resolvable.
     */
    private boolean isGripperEnabled(SelectableGripper gripper) {
        if (gripper instanceof Enableable) {
            return ((Enableable)gripper).isEnabled();
        }
        return gripper.isResolvable();
    }

    /**
     * Example: two grippers, one enabled, and that one selected gives false. If the selection is
     * the disabled gripper instead, the result is true, so the selector is shown and the choice
     * can be changed.
     */
    public boolean isMultiGripperVisible(GripperParam gripperParam) {
        if (!isMultiGripper()) {
            return false;
        }

        if (getGrippersEnabled().size() > 1) {
            return true;
        }
        if (!getGrippersEnabled().isEmpty() && !isValidGripperSelected(gripperParam)) {
            return true;
        }
        return false;
    }

    public boolean isOnlyOneGripperAvailable() {
        if (getGrippersEnabled().size() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public Set<FeedbackDefinition> getFeedbackDefinitions() {
        // A read-only view that still reflects later appends and resets.
        return Collections.unmodifiableSet(feedbackDefinition);
    }

    public void resetFeedbackDefinitions() {
        this.feedbackDefinition.clear();
    }

    public void appendFeedbackDefinition(FeedbackDefinition def) {
        this.feedbackDefinition.add(def);
    }

    @Override
    public boolean hasFeedbackDefinitions(String functionName) {
        // Linear scan; each stored definition needs a non-null function name.
        for (FeedbackDefinition fd : feedbackDefinition) {
            if (fd.getFunctionName().equals(functionName)) {
                return true;
            }
        }
        return false;
    }


    public PersistComponent createPayloadPersist(){
	    // Returns whatever the named provider supplies on each call. The static provider must be
	    // injected first.
	    return payloadPersistComponentProvider.get();
    }

    @Inject
    public static void setPayloadPersistComponentProvider(@Named("optional-payload") Provider<PersistComponent> payloadPersistComponentProvider) {
        GripperContext.payloadPersistComponentProvider = payloadPersistComponentProvider;
    }

    public boolean isSelectedGripperDisabled(GripperParam gripperParam) {
        // No selection counts as not disabled.
        SelectableGripper selectedGripper = gripperParam.getValue();
        if (selectedGripper != null) {
            return !isGripperEnabled(selectedGripper);
        }
        return false;
    }

    public void setInitializationException(RuntimeException e) {
        this.initializationException = e;
    }

    public boolean hasInitializationException() {
        if (initializationException != null) {
            return true;
        }
        return false;
    }

    /**
     * Cuts the trace at the outermost frame of the contribution class, or at the outermost frame
     * overall when that class never appears, and lets ExceptionHandling render from there. Returns
     * an empty string when no exception was recorded.
     */
    public String getInitializationExceptionStackTrace() {
        if (initializationException == null) {
            return "";
        }

        ExceptionHandling exceptionHandling = createExceptionHandling();
        StackTraceElement[] stackTrace = initializationException.getStackTrace();
        int stackIndex = findEntryPointIndex(initializationException, contributionClass);
        return exceptionHandling.getStackTraceOutsidePolyScope(initializationException, stackTrace[stackIndex]);
    }

    @Inject
    public static void setExceptionHandlingProvider(Provider<ExceptionHandling> exceptionHandlingProvider) {
        GripperContext.exceptionHandlingProvider = exceptionHandlingProvider;
    }

    public static ExceptionHandling createExceptionHandling() {
        return exceptionHandlingProvider.get();
    }


    @Inject
    public static void setURCapErrorPanelProvider(Provider<URCapErrorPanel> errorPanelProvider) {
        GripperContext.errorPanelProvider = errorPanelProvider;
    }

    public static URCapErrorPanel createErrorPanel() {
        return errorPanelProvider.get();
    }

    /**
     * Index 0 is the innermost frame, and the loop keeps the last match, so the outermost frame of
     * the class wins. Example: frames [Helper, Contrib, Contrib, Thread] for Contrib give 2; with
     * no match, the result is 3.
     */
    public static int findEntryPointIndex(Throwable e, Class<? extends GripperContribution> clazz) {
        StackTraceElement[] stack = e.getStackTrace();

        String className = clazz.getName();
        int index = stack.length - 1;
        for (int i = 0; i < stack.length; i++) {
            String name = stack[i].getClassName();
            if (name.equals(className)) {
                index = i;
            }
        }
        return index;
    }
}
