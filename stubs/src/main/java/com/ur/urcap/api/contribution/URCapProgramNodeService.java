// Stand-in for the host API's URCapProgramNodeService: the common base type of program node services.

package com.ur.urcap.api.contribution;

public interface URCapProgramNodeService {
}
