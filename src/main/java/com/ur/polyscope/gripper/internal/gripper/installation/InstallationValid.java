/*
 * A Defined whose answer is delegated to whichever Defined was set last.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.installation.urcap.proxy.Defined;

public class InstallationValid implements Defined {
    /**
     * Until setDefineable is called, answers come from Defined.NEVER_DEFINED.
     */
    private Defined defined = Defined.NEVER_DEFINED;

    public void setDefineable(Defined defineable) {
        defined = defineable;
    }

    @Override
    public boolean isDefined() {
        return defined.isDefined();
    }
}
