// Stand-in for the host's DomainComponent: an optional payload setting that can write its script line.
package com.ur.polyscope.application;

import com.ur.polyscope.scriptwriter.ScriptWriter;

/**
 * The payload value a program node or the toolbar carries.
 */
public interface DomainComponent {

    /** True when the operator switched the payload on. */
    boolean isEnabled();

    /** True when the setting can be used: switched off, or switched on with a valid value. */
    boolean isDefined();

    /** The value as shown to the operator (e.g. in a node title). */
    Object asValue();

    /** Writes the script lines that apply this setting. */
    void writeScript(ScriptWriter writer);
}
