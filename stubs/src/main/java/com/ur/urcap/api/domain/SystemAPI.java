// Stand-in for the host API's SystemAPI: robot-system host services.

package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;

public interface SystemAPI {

    SystemSettings getSystemSettings();

    CapabilityManager getCapabilityManager();
}
