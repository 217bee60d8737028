// Stand-in for the host API's installation ContributionConfiguration: handed to an installation node service to configure.

package com.ur.urcap.api.contribution.installation;

public interface ContributionConfiguration {
}
