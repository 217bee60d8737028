/*
 * Exposes one gripper contribution as a Swing toolbar service. getIcon supplies the contribution's
 * logo, or a default one, scaled to a fixed size; configureContribution sets the toolbar height
 * according to whether the context holds several grippers; createToolbar builds a
 * BasicGripperToolbarContribution over the same contribution and context. Each public service
 * method packs itself, its argument and a join point into a state array and hands the matching
 * closure to the aspect's aroundMethod, which reaches the static body method. The view provider is
 * a static field set by injection and shared by every instance, and it must be set before any
 * created toolbar builds its UI.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.gripper.internal.gripper.AbstractProxiedService;
import com.ur.polyscope.gripper.internal.gripper.ContributionConfigurationImpl;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.common.ImageUtil;
import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.driver.gripper.GripperContribution;
import com.ur.urcap.api.contribution.toolbar.ToolbarConfiguration;
import com.ur.urcap.api.contribution.toolbar.ToolbarContext;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarContribution;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarService;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Icon;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A ProxyGripperToolbarService provides the icon and toolbar contribution for a gripper contribution.
 */
public class ProxyGripperToolbarService extends AbstractProxiedService implements SwingToolbarService {

    /**
     * constant for a single gripper toolbar height
     */
    public static final int TOOLBAR_HEIGHT_SINGLE_GRIPPER = 420;

    /**
     * constant for a multi gripper toolbar height
     */
    public static final int TOOLBAR_HEIGHT_MULTI_GRIPPER = 520;

    /**
     * Target size for the toolbar logo; getIconBody scales any logo, the default included, to 89
     * by 30.
     */
    static final int TOOLBAR_LOGO_WIDTH = 89;
    static final int TOOLBAR_LOGO_HEIGHT = 30;

    /**
     * Because this field is static, one injected provider serves every service instance. It stays
     * null until setToolbarViewProvider runs, and a toolbar created before then fails when its
     * buildUI calls get.
     */
    private static Provider<ToolbarView> toolbarViewProvider;

    private final GripperContribution service;
    private final GripperContext gripperContext;
    private final ContributionConfigurationImpl contributionConfiguration;

    private static JoinPoint.StaticPart getIconStaticPart;
    private static JoinPoint.StaticPart configureContributionStaticPart;
    private static JoinPoint.StaticPart createToolbarStaticPart;

    static {
        // Builds the join point static parts once at class load, before any service method can use
        // them.
        initStaticParts();
    }

    /**
     * Creates an instance of the ProxyGripperToolbarService
     *
     * @param service              contribution for user interaction
     * @param context              gripper context
     * @param contributionConfiguration provided by the contribution
     */
    public ProxyGripperToolbarService(final GripperContribution service, final GripperContext context,
            final ContributionConfigurationImpl contributionConfiguration) {
        super(service.getClass());
        this.service = service;
        gripperContext = context;
        this.contributionConfiguration = contributionConfiguration;
    }

    /**
     * The setter writes the class-wide field, so a later injection replaces the provider for
     * toolbars created afterwards. Toolbars that already exist keep the provider they were handed
     * at construction.
     */
    @Inject
    public static void setToolbarViewProvider(final Provider<ToolbarView> toolbarViewProvider) {
        ProxyGripperToolbarService.toolbarViewProvider = toolbarViewProvider;
    }

    // each public service method runs its body through the uncaught exception aspect
    @Override
    public Icon getIcon() {
        final JoinPoint point = Factory.makeJP(getIconStaticPart, this, this);
        final UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        final Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (Icon) aspect.aroundMethod(new GetIconClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void configureContribution(final ToolbarConfiguration configuration) {
        final JoinPoint point = Factory.makeJP(configureContributionStaticPart, this, this, configuration);
        final UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = configuration;
        state[2] = point;
        aspect.aroundMethod(new ConfigureContributionClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public SwingToolbarContribution createToolbar(final ToolbarContext context) {
        final JoinPoint point = Factory.makeJP(createToolbarStaticPart, this, this, context);
        final UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The slot order (this, context, join point) must match the casts in
        // CreateToolbarClosure.run.
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = context;
        state[2] = point;
        return (SwingToolbarContribution) aspect.aroundMethod(
                new CreateToolbarClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final Icon getIconBody(final ProxyGripperToolbarService self, final JoinPoint point) {
        // When the configuration holds no logo, getLogo yields null and the default logo takes its
        // place, so either way one logo gets scaled to 89 by 30.
        final Icon icon = self.contributionConfiguration.getLogo();
        return ImageUtil.getScaledIcon(icon != null ? icon : ImageResource.defaultLogo(), TOOLBAR_LOGO_WIDTH, TOOLBAR_LOGO_HEIGHT);
    }

    static final void configureContributionBody(final ProxyGripperToolbarService self,
            final ToolbarConfiguration configuration, final JoinPoint point) {
        // Example: if isMultiGripper is true the toolbar is 520 high; if it is false the toolbar
        // is 420 high.
        configuration.setToolbarHeight(self.gripperContext.isMultiGripper()
                ? TOOLBAR_HEIGHT_MULTI_GRIPPER
                : TOOLBAR_HEIGHT_SINGLE_GRIPPER);
    }

    static final SwingToolbarContribution createToolbarBody(final ProxyGripperToolbarService self,
            final ToolbarContext context, final JoinPoint point) {
        // Each call makes a new contribution and passes it the static provider as it stands at
        // that moment.
        return new BasicGripperToolbarContribution(toolbarViewProvider, self.service, self.gripperContext);
    }

    private static void initStaticParts() {
        // Each static part names the method, declaring type, parameter types and names, and return
        // type; these strings must match the real signatures for the join points to describe them
        // correctly.
        final Factory factory = new Factory("ProxyGripperToolbarService.java", ProxyGripperToolbarService.class);
        getIconStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIcon",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ProxyGripperToolbarService", "", "", "",
                "javax.swing.Icon"), 46);
        configureContributionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "configureContribution",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ProxyGripperToolbarService",
                "com.ur.urcap.api.contribution.toolbar.ToolbarConfiguration", "configuration", "", "void"), 55);
        createToolbarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createToolbar",
                "com.ur.polyscope.gripper.internal.gripper.toolbar.ProxyGripperToolbarService",
                "com.ur.urcap.api.contribution.toolbar.ToolbarContext", "context", "",
                "com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarContribution"), 60);
    }
}
