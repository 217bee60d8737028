/*
 * Gives gripper drivers access to installation services. The constructor fetches the installation
 * API, its pose and simple value factories, the IO model and the system API once, and the getters
 * return those stored references. Four getters route the read through UncaughtExceptionAspect.
 * Each builds a JoinPoint from a static part set up at class initialization, packs this object and
 * the join point into a two-slot state array, and hands a matching closure to the aspect's
 * aroundMethod. That closure's run calls a static _aroundBody method, which reads the field.
 * getInstallationNode bypasses the aspect and delegates directly.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.driver.gripper.GripperAPIProvider;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripperAPIProviderImpl implements GripperAPIProvider {

    private final IOModel ioModel;
    private final SystemAPI systemAPI;
    private final InstallationAPI installationAPI;
    private final SimpleValueFactory simpleValueFactory;
    private final PoseFactory poseFactory;
    /**
     * One static join point description per routed getter, filled in by ajc$preClinit during class
     * initialization before any getter can use them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        // A static initializer runs before any instance can be built, so the getters never read an
        // unset static part.
        ajc$preClinit();
    }

    public GripperAPIProviderImpl(InstallationAPIProvider installationAPIProvider) {
        this.installationAPI = installationAPIProvider.getInstallationAPI();
        // The installation API has to be assigned first, because both factories come from its
        // value factory provider.
        final ValueFactoryProvider valueFactoryProvider = installationAPI.getValueFactoryProvider();
        this.poseFactory = valueFactoryProvider.getPoseFactory();
        this.simpleValueFactory = valueFactoryProvider.getSimpleValueFactory();
        this.ioModel = installationAPI.getIOModel();
        this.systemAPI = installationAPIProvider.getSystemAPI();
    }

    @Override
    public <T extends InstallationNodeContribution> T getInstallationNode(Class<T> nodeClass) {
        // Passes straight through to the installation API without going through the exception
        // aspect.
        return installationAPI.getInstallationNode(nodeClass);
    }

    @Override
    public SimpleValueFactory getSimpleValueFactory() {
        // Uses ajc$tjp_1, the static part that names getSimpleValueFactory; each getter must pair
        // with the static part describing that same method.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Slot 0 holds this and slot 1 the join point. GetSimpleValueFactoryClosure casts them in
        // that order, so this layout must stay in step with the closure.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (SimpleValueFactory) aspect.aroundMethod(new GetSimpleValueFactoryClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public PoseFactory getPoseFactory() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (PoseFactory) aspect.aroundMethod(new GetPoseFactoryClosure(state)
                .linkClosureAndJoinPoint(69648));
    }


    @Override
    public IOModel getIOModel() {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (IOModel) aspect.aroundMethod(new GetIOModelClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public SystemAPI getSystemAPI() {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = point;
        return (SystemAPI) aspect.aroundMethod(new GetSystemAPIClosure(state)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Static bodies that do each getter's real work, a plain field read. They take the instance
     * explicitly because the closures call them with no receiver; the JoinPoint argument is not
     * used.
     */
    static final PoseFactory getPoseFactory_aroundBody0(GripperAPIProviderImpl ajc$this, JoinPoint point) {
        return ajc$this.poseFactory;
    }

    static final SimpleValueFactory getSimpleValueFactory_aroundBody2(GripperAPIProviderImpl ajc$this, JoinPoint point) {
        return ajc$this.simpleValueFactory;
    }

    static final IOModel getIOModel_aroundBody4(GripperAPIProviderImpl ajc$this, JoinPoint point) {
        return ajc$this.ioModel;
    }

    static final SystemAPI getSystemAPI_aroundBody6(GripperAPIProviderImpl ajc$this, JoinPoint point) {
        return ajc$this.systemAPI;
    }

    /**
     * Builds one method-execution static part per routed getter, each naming the method, its
     * declaring class and its return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GripperAPIProviderImpl.java", GripperAPIProviderImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPoseFactory",
                "com.ur.polyscope.gripper.internal.gripper.installation.GripperAPIProviderImpl", "", "", "",
                "com.ur.urcap.api.domain.value.PoseFactory"), 31);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSimpleValueFactory",
                "com.ur.polyscope.gripper.internal.gripper.installation.GripperAPIProviderImpl", "", "", "",
                "com.ur.urcap.api.domain.value.simple.SimpleValueFactory"), 36);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIOModel",
                "com.ur.polyscope.gripper.internal.gripper.installation.GripperAPIProviderImpl", "", "", "",
                "com.ur.urcap.api.domain.io.IOModel"), 41);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSystemAPI",
                "com.ur.polyscope.gripper.internal.gripper.installation.GripperAPIProviderImpl", "", "", "",
                "com.ur.urcap.api.domain.SystemAPI"), 46);
    }
}
