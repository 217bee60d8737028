// Stand-in for the host's ActionDefinition: names the role ("Function" value) an action plays on screen.
package com.ur.swing;

/**
 * Marks a host action; its nested {@link Function} is stored under the action key "Function".
 */
public interface ActionDefinition {

    /** How prominent the widget for an action is: the main action of a screen or a secondary one. */
    enum Function {
        PRIMARY,
        SECONDARY
    }
}
