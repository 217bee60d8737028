/*
 * A dynamic-proxy handler that lets a CustomUserInputConfiguration be used only during a limited
 * phase. createProxy wraps the real object, and every call on the proxy is forwarded to it. Once
 * throwOnUseOfProxy has been called on that proxy, every later call throws
 * CalledOutsideUserInputConfigurationPhase instead of reaching the real object.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.urcap.api.contribution.driver.general.userinput.CalledOutsideUserInputConfigurationPhase;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyCustomUserInputConfiguration implements InvocationHandler {

    private final CustomUserInputConfiguration customConfiguration;
    /**
     * Starts false and can only be switched to true, so a disabled proxy stays disabled.
     */
    private boolean throwException;

    private ProxyCustomUserInputConfiguration(CustomUserInputConfiguration customConfiguration) {
        this.customConfiguration = customConfiguration;
    }

    private void forceToThrowOnInvoke() {
        throwException = true;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Checked before forwarding, so a disabled proxy never touches the real configuration.
        // Object methods such as toString also pass through this handler and throw.
        if (throwException) {
            throw new CalledOutsideUserInputConfigurationPhase("Cannot invoke methods on CustomUserInputConfiguration outside the GripperContribution.configureInstallation() method call");
        }
        try {
            return method.invoke(customConfiguration, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so the caller sees the exception the real
            // configuration threw, not InvocationTargetException.
            throw e.getTargetException();
        }
    }

    public static CustomUserInputConfiguration createProxy(CustomUserInputConfiguration realConfiguration) {
        return (CustomUserInputConfiguration) Proxy.newProxyInstance(ProxyCustomUserInputConfiguration.class.getClassLoader(),
                new Class<?>[] { CustomUserInputConfiguration.class }, new ProxyCustomUserInputConfiguration(realConfiguration));
    }

    public static void throwOnUseOfProxy(CustomUserInputConfiguration proxyToConfiguration) {
        // The argument must be a proxy made by createProxy. A non-proxy makes
        // Proxy.getInvocationHandler throw IllegalArgumentException, and a proxy with another
        // handler type throws ClassCastException.
        ProxyCustomUserInputConfiguration handler = (ProxyCustomUserInputConfiguration) Proxy.getInvocationHandler(proxyToConfiguration);
        handler.forceToThrowOnInvoke();
    }
}
