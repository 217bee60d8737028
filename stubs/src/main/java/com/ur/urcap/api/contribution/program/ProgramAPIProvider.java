// Stand-in for the host API's ProgramAPIProvider: the host services a program node may use.

package com.ur.urcap.api.contribution.program;

import com.ur.urcap.api.domain.ProgramAPI;

public interface ProgramAPIProvider {

    ProgramAPI getProgramAPI();
}
