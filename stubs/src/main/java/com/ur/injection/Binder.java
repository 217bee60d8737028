// Stand-in for the host's Binder: the binding calls a plug-in's binders make (backed by Guice in HostInjector).
package com.ur.injection;

/**
 * What a {@link ServicesBinder} may bind during {@code bind}.
 */
public interface Binder {

    /** Binds {@code type} to {@code impl}; a {@code @Singleton} impl stays one instance. */
    <T> void bindClass(Class<T> type, Class<? extends T> impl);

    /** Adds {@code impl} to the set of implementations the host reads for {@code point}. */
    <T> void bindToExtensionPoint(Class<T> point, Class<? extends T> impl);

    /** Asks for the static {@code @Inject} members of {@code type} to be filled. */
    void requestStaticBinding(Class<?> type);
}
