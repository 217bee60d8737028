// Stand-in for the host API's gripper ContributionConfiguration: lets a gripper contribution set its logo.

package com.ur.urcap.api.contribution.driver.gripper;

import javax.swing.Icon;

public interface ContributionConfiguration {

    void setLogo(Icon logo);
}
