// Stand-in for the host's ViewContext: what views get from the host (text resources and widget/form factories).
package com.ur.swing;

public interface ViewContext {

    /** The text resource bound for the type. */
    <T> T getTextResource(Class<T> type);

    WidgetFactory createWidgetFactory();

    FormBuilder createFormBuilder();
}
