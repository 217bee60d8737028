// Stand-in for the host API's SystemSettings: the robot's system-wide settings.

package com.ur.urcap.api.domain.system;

import com.ur.urcap.api.domain.system.localization.Localization;

public interface SystemSettings {

    Localization getLocalization();
}
