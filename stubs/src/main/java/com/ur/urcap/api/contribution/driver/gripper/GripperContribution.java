// Stand-in for the host API's GripperContribution: the service a gripper driver registers with the host.

package com.ur.urcap.api.contribution.driver.gripper;

import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.contribution.driver.general.userinput.CustomUserInputConfiguration;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Locale;

public interface GripperContribution {

    String getTitle(Locale locale);

    void configureContribution(ContributionConfiguration configuration);

    void configureGripper(GripperConfiguration configuration, GripperAPIProvider apiProvider);

    void configureInstallation(CustomUserInputConfiguration inputs, SystemConfiguration system, TCPConfiguration tcp,
            GripperAPIProvider apiProvider);

    void generatePreambleScript(ScriptWriter writer);

    void generateGripActionScript(ScriptWriter writer, GripActionParameters parameters);

    void generateReleaseActionScript(ScriptWriter writer, ReleaseActionParameters parameters);
}
