// Stand-in for the host's SwitchableProxy: forwards calls through a reflective proxy until switched to run an action instead.
package com.ur.polyscope.urcaps.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A forwarding proxy implements every interface of its target and passes each call on. Once switched, each call
 * runs the action instead (which normally throws); equals, hashCode and toString always reach the target.
 */
public final class SwitchableProxy {

    private SwitchableProxy() {
    }

    /** A proxy over all interfaces of the target that forwards every call to it. */
    @SuppressWarnings("unchecked")
    public static <T> T createForwardingActionProxy(T target) {
        if (target == null) {
            throw new IllegalArgumentException("target must not be null");
        }
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        collectInterfaces(target.getClass(), interfaces);
        ClassLoader loader = target.getClass().getClassLoader();
        if (loader == null) {
            loader = SwitchableProxy.class.getClassLoader();
        }
        return (T) Proxy.newProxyInstance(loader, interfaces.toArray(new Class<?>[0]), new Handler(target));
    }

    /**
     * From now on every call on the proxy runs the action; a target that is SwitchableActionProxyCapable is told to
     * switch too.
     */
    public static void switchToAction(Object proxy, Runnable action) {
        if (proxy == null || !Proxy.isProxyClass(proxy.getClass()) || !(Proxy.getInvocationHandler(proxy) instanceof Handler)) {
            throw new IllegalArgumentException("Not a switchable proxy: " + proxy);
        }
        Handler handler = (Handler) Proxy.getInvocationHandler(proxy);
        handler.action = action;
        if (handler.target instanceof SwitchableActionProxyCapable) {
            ((SwitchableActionProxyCapable) handler.target).switchToAction(action);
        }
    }

    private static void collectInterfaces(Class<?> type, Set<Class<?>> into) {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            for (Class<?> implemented : current.getInterfaces()) {
                if (into.add(implemented)) {
                    collectInterfaces(implemented, into);
                }
            }
        }
    }

    private static final class Handler implements InvocationHandler {
        private final Object target;
        private volatile Runnable action;

        Handler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return invokeObjectMethod(proxy, method, args);
            }
            Runnable switched = action;
            if (switched != null) {
                switched.run();
                return defaultValue(method.getReturnType());
            }
            try {
                if (!method.canAccess(target)) {
                    method.setAccessible(true);
                }
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }

        private Object invokeObjectMethod(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals":
                    Object other = args[0];
                    if (other != null && Proxy.isProxyClass(other.getClass())
                            && Proxy.getInvocationHandler(other) instanceof Handler) {
                        other = ((Handler) Proxy.getInvocationHandler(other)).target;
                    }
                    return target.equals(other);
                case "hashCode":
                    return target.hashCode();
                default:
                    return target.toString();
            }
        }

        private static Object defaultValue(Class<?> type) {
            if (!type.isPrimitive() || type == void.class) {
                return null;
            }
            if (type == boolean.class) {
                return false;
            }
            if (type == char.class) {
                return '\0';
            }
            if (type == long.class) {
                return 0L;
            }
            if (type == float.class) {
                return 0f;
            }
            if (type == double.class) {
                return 0d;
            }
            if (type == byte.class) {
                return (byte) 0;
            }
            if (type == short.class) {
                return (short) 0;
            }
            return 0;
        }
    }
}
