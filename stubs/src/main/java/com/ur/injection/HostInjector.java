// Host stand-in: builds one Guice injector from the host's own bindings and every plug-in binder, then runs their load steps.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The host's injector. All bind steps run against one Guice module (together with the host's own
 * module), then every load step runs with this object as the {@link Builder}.
 * Unbound concrete classes are built just in time; {@code @Singleton} classes stay single.
 */
public final class HostInjector implements Builder {

    private final Injector injector;

    private HostInjector(Injector injector) {
        this.injector = injector;
    }

    /**
     * Creates the injector from {@code hostBindings} and all {@code bindSteps}, then runs every
     * {@code loadStep} in order.
     */
    public static HostInjector create(Module hostBindings,
                                      List<? extends Consumer<? super Binder>> bindSteps,
                                      List<? extends Consumer<? super Builder>> loadSteps) {
        final List<Consumer<? super Binder>> binds = new ArrayList<>(bindSteps);
        Module plugins = new AbstractModule() {
            @Override
            protected void configure() {
                Binder adapter = new GuiceBinder(binder());
                for (Consumer<? super Binder> step : binds) {
                    step.accept(adapter);
                }
            }
        };
        Module host = hostBindings != null ? hostBindings : new AbstractModule() { };
        HostInjector result = new HostInjector(Guice.createInjector(host, plugins));
        for (Consumer<? super Builder> step : loadSteps) {
            step.accept(result);
        }
        return result;
    }

    /**
     * Same as {@link #create}, for binder objects that have public {@code bind(Binder)} and
     * {@code load(Builder)} methods (ServicesBinder and URCapServicesBinder services alike).
     */
    public static HostInjector createFor(Module hostBindings, List<?> binders) {
        List<Consumer<Binder>> binds = new ArrayList<>();
        List<Consumer<Builder>> loads = new ArrayList<>();
        for (Object binder : binders) {
            Method bind = method(binder, "bind", Binder.class);
            Method load = method(binder, "load", Builder.class);
            binds.add(b -> invoke(bind, binder, b));
            loads.add(b -> invoke(load, binder, b));
        }
        return create(hostBindings, binds, loads);
    }

    @Override
    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    /** Every implementation bound to {@code point}; empty when nothing was bound to it. */
    @SuppressWarnings("unchecked")
    public <T> Set<T> extensions(Class<T> point) {
        Key<Set<T>> key = (Key<Set<T>>) Key.get(Types.setOf(point));
        if (injector.getExistingBinding(key) == null) {
            return Collections.emptySet();
        }
        return injector.getInstance(key);
    }

    /** The Guice injector behind this builder. */
    public Injector injector() {
        return injector;
    }

    private static Method method(Object target, String name, Class<?> parameter) {
        try {
            Method method = target.getClass().getMethod(name, parameter);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(target.getClass().getName() + " has no " + name + "("
                    + parameter.getSimpleName() + ")", e);
        }
    }

    private static void invoke(Method method, Object target, Object argument) {
        try {
            method.invoke(target, argument);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plug-in's view of a Guice binder. */
    private static final class GuiceBinder implements Binder {
        private final com.google.inject.Binder guice;

        GuiceBinder(com.google.inject.Binder guice) {
            this.guice = guice;
        }

        @Override
        public <T> void bindClass(Class<T> type, Class<? extends T> impl) {
            if (type.equals(impl)) {
                guice.bind(type);
            } else {
                guice.bind(type).to(impl);
            }
        }

        @Override
        public <T> void bindToExtensionPoint(Class<T> point, Class<? extends T> impl) {
            Multibinder.newSetBinder(guice, point).addBinding().to(impl);
        }

        @Override
        public void requestStaticBinding(Class<?> type) {
            guice.requestStaticInjection(type);
        }
    }
}
