/*
 * Acts as the Swing toolbar contribution for one gripper. buildUI creates a ToolbarGripperParam
 * and ToolbarActions over the shared GripperContext, gets a fresh ToolbarView from the provider
 * and lets that view build into the parent panel under the contribution's title in the default
 * locale. Every public method packs itself, its arguments and a join point into a state array and
 * hands the matching closure to the aspect's aroundMethod; the closure then calls the static body
 * method. openView only calls initialize on the view that buildUI created, so buildUI must run
 * first.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarContribution;

import java.util.Locale;

import javax.inject.Provider;
import javax.swing.JPanel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BasicGripperToolbarContribution implements SwingToolbarContribution {

    private final Provider<ToolbarView> viewProvider;
    private final GripperContribution gripperContribution;
    private final GripperContext gripperContext;

    /**
     * Set only in buildUIBody, so it is null until buildUI has run; calling openView before then
     * fails on the initialize call.
     */
    private ToolbarView toolbarView;

    private static JoinPoint.StaticPart buildUIStaticPart;
    private static JoinPoint.StaticPart openViewStaticPart;
    private static JoinPoint.StaticPart closeViewStaticPart;

    static {
        // Runs once at class load, so the three static parts exist before any instance method
        // builds a join point from them.
        initStaticParts();
    }

    public BasicGripperToolbarContribution(final Provider<ToolbarView> viewProvider,
            final GripperContribution service, final GripperContext gripperContext) {
        this.viewProvider = viewProvider;
        gripperContribution = service;
        this.gripperContext = gripperContext;
    }

    // each public method runs its body through the uncaught exception aspect
    @Override
    public void buildUI(final JPanel panelParent) {
        final JoinPoint point = Factory.makeJP(buildUIStaticPart, this, this, panelParent);
        final UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The slot order (this, panel, join point) must match the casts in BuildUIClosure.run.
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = panelParent;
        state[2] = point;
        aspect.aroundMethod(new BuildUIClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void openView() {
        final JoinPoint point = Factory.makeJP(openViewStaticPart, this, this);
        final UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        final Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        aspect.aroundMethod(new OpenViewClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void closeView() {
        final JoinPoint point = Factory.makeJP(closeViewStaticPart, this, this);
        final UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        final Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        aspect.aroundMethod(new CloseViewClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void buildUIBody(final BasicGripperToolbarContribution self, final JPanel panelParent,
            final JoinPoint point) {
        // A fresh ToolbarGripperParam starts with no stored id, so after each buildUI the
        // selection falls back to the first enabled gripper until the view sets one.
        final ToolbarGripperParam parameters = new ToolbarGripperParam(self.gripperContext);
        final ToolbarActions toolbarActions = new ToolbarActions(self.gripperContribution, self.gripperContext, parameters);

        // Each buildUI call replaces toolbarView with a new instance from the provider; openView
        // targets whichever view was assigned last.
        self.toolbarView = self.viewProvider.get();
        self.toolbarView.init(self.gripperContext, toolbarActions);
        self.toolbarView.buildUI(panelParent, self.gripperContribution.getTitle(Locale.getDefault()));
    }

    static final void openViewBody(final BasicGripperToolbarContribution self, final JoinPoint point) {
        self.toolbarView.initialize();
    }

    static final void closeViewBody(final BasicGripperToolbarContribution self, final JoinPoint point) {
    }

    /**
     * Each static part records the method name, declaring type, parameter types and names, and
     * return type that its join points describe; these strings must stay in step with the real
     * signatures.
     */
    private static void initStaticParts() {
        final Factory factory = new Factory("BasicGripperToolbarContribution.java", BasicGripperToolbarContribution.class);
        buildUIStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "buildUI",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.BasicGripperToolbarContribution",
                "javax.swing.JPanel", "panel", "", "void"), 26);
        openViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openView",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.BasicGripperToolbarContribution", "", "", "", "void"),
                36);
        closeViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeView",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.BasicGripperToolbarContribution", "", "", "", "void"),
                41);
    }
}
