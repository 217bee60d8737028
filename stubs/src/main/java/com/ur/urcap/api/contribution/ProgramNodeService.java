// Stand-in for the host API's ProgramNodeService: a program node service whose title needs no locale.

package com.ur.urcap.api.contribution;

public interface ProgramNodeService extends URCapProgramNodeService {

    String getTitle();
}
