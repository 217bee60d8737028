// Stand-in for the host API's GripperAPIProvider: the host services a gripper contribution may use while it is configured.

package com.ur.urcap.api.contribution.driver.gripper;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public interface GripperAPIProvider {

    <T extends InstallationNodeContribution> T getInstallationNode(Class<T> type);

    SimpleValueFactory getSimpleValueFactory();

    PoseFactory getPoseFactory();

    IOModel getIOModel();

    SystemAPI getSystemAPI();
}
