// Stand-in for the host API's InstallationAPIProvider: the host services an installation node may use.

package com.ur.urcap.api.contribution.installation;

import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;

public interface InstallationAPIProvider {

    InstallationAPI getInstallationAPI();

    SystemAPI getSystemAPI();
}
