/*
 * A Defined that reports an installation as defined unless an error was flagged or an attached
 * custom configuration reports itself undefined.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.installation.urcap.proxy.Defined;

public class InstallationDefined implements Defined {
    private boolean hasError = false;
    private Defined customConfiguration = null;

    @Override
    public boolean isDefined() {
        // With no error and no custom configuration attached, this is true; after setError(true)
        // it is false whatever the custom configuration says.
        return !hasError && !isCustomConfigurationUndefined();
    }

    private boolean isCustomConfigurationUndefined() {
        if (customConfiguration != null) {
            return !customConfiguration.isDefined();
        }
        return false;
    }

    public void setError(boolean error) {
        hasError = error;
    }

    public void setCustomConfiguration(Defined customConfiguration) {
        this.customConfiguration = customConfiguration;
    }
}
