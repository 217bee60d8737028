// Stand-in for the host's AbstractActionDefinition: a Swing action whose subclasses set NAME, "InternalName" and "Function".
package com.ur.swing;

import javax.swing.AbstractAction;

/**
 * Base of the plug-in's actions. Values are kept with {@link #putValue}; the host's widget factory
 * names a widget after the action's "InternalName" value.
 */
public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
    private static final long serialVersionUID = 1L;
}
