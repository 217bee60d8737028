/*
 * Registers a URCap program node service as a gripper device and returns a configuration object
 * through which the caller declares gripper capabilities. A registerAsGripper call passes through
 * two AspectJ around advices before it reaches the registration body. Closures carry the instance,
 * the node class and the join point through these layers. The body looks up the program node
 * service for serviceClass, rejects a second registration, adds the device, installs the gripper
 * program node provider and builds the configuration. That configuration is kept in a field as a
 * switchable forwarding proxy, so switchToAction can later point it at a throwing action.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.program.nodes.URCapProgramNodeFactory;
import com.ur.polyscope.urcaps.device.URCapServiceProvider;
import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.polyscope.urcaps.proxy.SwitchableActionProxyCapable;
import com.ur.polyscope.urcaps.proxy.SwitchableProxy;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.driver.gripper.CalledOutsideGripperConfigurationPhase;
import com.ur.urcap.api.contribution.driver.gripper.capability.GripperCapabilities;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperConfigurable;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationConfiguration;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationManager;
import com.ur.urcap.api.domain.device.DeviceAlreadyRegistered;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.util.CalledOutsideMethodScope;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GripperRegistrationManagerImpl  implements GripperRegistrationManager, SwitchableActionProxyCapable {

    private final GripperServiceProvider gripperServiceProvider;
    private final URCapServiceProvider urCapServiceProvider;
    private final GripperProgramNodeProvider gripperProgramNodeProvider;
    private final URCapProgramNodeFactory urCapProgramNodeFactory;
    private final SystemSettings systemSettings;
    /**
     * Class of the program node service being registered. It is used to fetch the service, as the
     * key for the program node provider and to build capabilities, and a null value makes
     * isConformantGripper return false.
     */
    private final Class<?> serviceClass;
    /**
     * Assigned only in createGripperRegistrationConfiguration, so it stays null until a
     * registration succeeds, and switchToAction does nothing while it is null.
     */
    private GripperRegistrationConfiguration gripperRegistrationConfiguration;
    /**
     * Static description of registerAsGripper's execution, built once by ajc$preClinit from the
     * static initializer and reused by Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    GripperRegistrationManagerImpl(GripperServiceProvider gripperServiceProvider,
            GripperProgramNodeProvider gripperProgramNodeProvider,
            URCapProgramNodeFactory urCapProgramNodeFactory,
            URCapServiceProvider urCapServiceProvider,
            SystemSettings systemSettings,
            Class<?> serviceClass) {
        this.gripperServiceProvider = gripperServiceProvider;
        this.gripperProgramNodeProvider = gripperProgramNodeProvider;
        this.urCapProgramNodeFactory = urCapProgramNodeFactory;
        this.urCapServiceProvider = urCapServiceProvider;
        this.systemSettings = systemSettings;
        this.serviceClass = serviceClass;
    }

    @Override
    public <T extends ProgramNodeContribution & GripperConfigurable> GripperRegistrationConfiguration registerAsGripper(@NotNull Class<T> gripperProgramNodeClass) {
        // Runs the body through the not-null argument aspect, then the uncaught exception aspect
        Class nodeClass = gripperProgramNodeClass;
        // A new join point on each call binds this instance and the node class argument to the
        // shared static part, so the aspects can inspect the call.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, nodeClass);
        NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
        // Slot 0 holds the instance, slot 1 the node class and slot 2 the join point.
        // RegisterAsGripperUncaughtClosure reads them back by position, so this order must match.
        Object[] closureState = new Object[3];
        closureState[0] = this;
        closureState[1] = nodeClass;
        closureState[2] = point;
        // The not-null aspect runs the closure, which calls registerAsGripper_aroundBody2, which
        // in turn wraps the real body in the uncaught exception aspect. The advice returns Object,
        // so the result is cast back.
        return (GripperRegistrationConfiguration) aspect.aroundAnnotatedMethod(new RegisterAsGripperUncaughtClosure(closureState)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds capabilities from the registered device, the current localization and serviceClass,
     * then wraps the new configuration in a forwarding proxy. The proxy, not the plain object, is
     * both stored and returned, so a later switchToAction affects the reference the caller holds.
     */
    private GripperRegistrationConfiguration createGripperRegistrationConfiguration(GripperDevice gripperDevice) {
        Localization localization = systemSettings.getLocalization();
        GripperCapabilities gripperCapabilities = new ConformantGripperCapabilitiesImpl(gripperDevice, localization, serviceClass);
        gripperRegistrationConfiguration = new GripperRegistrationConfigurationImpl(gripperCapabilities);
        gripperRegistrationConfiguration = (GripperRegistrationConfiguration) SwitchableProxy.createForwardingActionProxy(gripperRegistrationConfiguration);
        return gripperRegistrationConfiguration;
    }

    /**
     * Fetches the service again from serviceClass and resolves its actual URCap class. If the
     * gripper provider already maps a device to that class, as on a second registerAsGripper for
     * the same service, it throws DeviceAlreadyRegistered naming the node class.
     */
    private <T extends ProgramNodeContribution & GripperConfigurable> void throwIfDeviceAlreadyRegistered(Class<T> gripperProgramNodeClass) {
        URCapProgramNodeService service = urCapServiceProvider.getProgramNodeService(serviceClass);
        if (service == null) {
            throw new IllegalStateException("service not available");
        }
        // GripperServiceProviderImpl.add stores the resolved URCap class of the service, so the
        // lookup has to use that class rather than serviceClass itself.
        Class<?> actualServiceClass = URCapClassResolver.getURCapClass(service);
        GripperDevice device = gripperServiceProvider.getDevice(actualServiceClass);
        if (device != null) {
            throw new DeviceAlreadyRegistered(gripperProgramNodeClass.getSimpleName() + " is already registered as a gripper device: " + device);
        }

    }

    /**
     * With no configuration yet, this call changes nothing. Otherwise the stored proxy is switched
     * to an action whose run always throws, and the exception type depends on whether serviceClass
     * is a URCapProgramNodeService.
     */
    @Override
    public void switchToAction(final Runnable runnable) {
        if (gripperRegistrationConfiguration == null) {
            return;
        }
        if (isConformantGripper()) {
            SwitchableProxy.switchToAction(gripperRegistrationConfiguration, createCalledOutsideMethodScopeAction());
        } else {
            SwitchableProxy.switchToAction(gripperRegistrationConfiguration, createCalledOutsideGripperConfigurationPhaseAction());
        }
    }

    /**
     * Returns true only for a non-null serviceClass that is a URCapProgramNodeService type. A null
     * class counts as non-conformant instead of failing.
     */
    private boolean isConformantGripper() {
        if (serviceClass == null) {
            return false;
        }
        return URCapProgramNodeService.class.isAssignableFrom(serviceClass);
    }

    private Runnable createCalledOutsideMethodScopeAction() {
        return new Runnable() {
            @Override
            public void run() {
                throw new CalledOutsideMethodScope("Capability registered outside the scope of the configureContribution() method in program node service");
            }
        };
    }

    private Runnable createCalledOutsideGripperConfigurationPhaseAction() {
        return new Runnable() {
            @Override
            public void run() {
                throw new CalledOutsideGripperConfigurationPhase("Gripper capability registration called outside scope of configureContribution method in program node service");
            }
        };
    }

    /**
     * Registration body, reached last through both closures. A missing service or an existing
     * device throws before gripperServiceProvider.add, so these failures leave no device, provider
     * or configuration behind.
     */
    static final GripperRegistrationConfiguration registerAsGripper_aroundBody0(GripperRegistrationManagerImpl ajc$this,
            Class gripperProgramNodeClass, JoinPoint point) {
        URCapProgramNodeService service = ajc$this.urCapServiceProvider.getProgramNodeService(ajc$this.serviceClass);
        if (service == null) {
            throw new IllegalStateException("service not available");
        }
        ajc$this.throwIfDeviceAlreadyRegistered(gripperProgramNodeClass);
        GripperDevice gripperDevice = ajc$this.gripperServiceProvider.add(service);

        // Registers the shared gripper program node provider with the node factory under
        // serviceClass.
        ajc$this.urCapProgramNodeFactory.addProgramNodeProvider(ajc$this.gripperProgramNodeProvider, ajc$this.serviceClass);
        return ajc$this.createGripperRegistrationConfiguration(gripperDevice);
    }

    /**
     * Middle layer, called from the not-null closure. It repacks the same three values in the same
     * slot order for RegisterAsGripperBodyClosure and lets the uncaught exception aspect run it,
     * which leads to registerAsGripper_aroundBody0.
     */
    static final GripperRegistrationConfiguration registerAsGripper_aroundBody2(GripperRegistrationManagerImpl ajc$this,
            Class gripperProgramNodeClass, JoinPoint point) {
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] closureState = new Object[3];
        closureState[0] = ajc$this;
        closureState[1] = gripperProgramNodeClass;
        closureState[2] = point;
        return (GripperRegistrationConfiguration) aspect.aroundMethod(new RegisterAsGripperBodyClosure(closureState)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs once, from the static initializer, to build ajc$tjp_0. It describes registerAsGripper
     * by its declaring type, its parameter type and name, and its return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GripperRegistrationManagerImpl.java", GripperRegistrationManagerImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerAsGripper",
                "com.ur.polyscope.gripper.internal.GripperRegistrationManagerImpl", "java.lang.Class",
                "gripperProgramNodeClass", "",
                "com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationConfiguration"), 48);
    }
}
