// Stand-in for the host API's InstallationAPI: installation-wide host services.

package com.ur.urcap.api.domain;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;

public interface InstallationAPI {

    ValueFactoryProvider getValueFactoryProvider();

    IOModel getIOModel();

    /** The installation node contribution of the given class. */
    <T extends InstallationNodeContribution> T getInstallationNode(Class<T> type);

    ResourceModel getResourceModel();

    ControllableResourceModel getControllableResourceModel();
}
