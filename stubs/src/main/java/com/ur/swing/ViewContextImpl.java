// Host stand-in: the ViewContext the host hands to views, with text resources looked up through a function.
package com.ur.swing;

import java.util.Objects;
import java.util.function.Function;

/**
 * Text resources come from the lookup given at construction (e.g. an injector's getInstance, or
 * {@code map::get}); the factories give plain Swing widgets.
 */
public class ViewContextImpl implements ViewContext {
    private final Function<Class<?>, Object> textResources;

    /** @param textResources returns the text resource bound for a type, or null when none is */
    public ViewContextImpl(Function<Class<?>, Object> textResources) {
        this.textResources = Objects.requireNonNull(textResources, "textResources");
    }

    /** @throws IllegalStateException when no text resource is bound for the type */
    @Override
    public <T> T getTextResource(Class<T> type) {
        Object resource = textResources.apply(type);
        if (resource == null) {
            throw new IllegalStateException("No text resource bound for " + type.getName());
        }
        return type.cast(resource);
    }

    @Override
    public WidgetFactory createWidgetFactory() {
        return new WidgetFactoryImpl();
    }

    @Override
    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }
}
