// Stand-in for the host API's program ContributionConfiguration: what a program node service sets up about its nodes.

package com.ur.urcap.api.contribution.program;

import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public interface ContributionConfiguration {

    void setChildrenAllowed(boolean allowed);

    /** The registration manager of the given kind for the service being configured, or null. */
    DeviceRegistrationManager getDeviceRegistrationManager(Class<? extends DeviceRegistrationManager> type);

    ProgramDebuggingSupport getProgramDebuggingSupport();
}
