// Stand-in for the host's URCapServiceProvider: finds registered program node services and the URCap info of a class.
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.domain.URCapInfo;

public interface URCapServiceProvider {

    /** The registered program node service of the given class. */
    URCapProgramNodeService getProgramNodeService(Class<?> urcapClass);

    /** The contributor info of the URCap that the class belongs to. */
    URCapInfo getURCapInfo(Class<?> urcapClass);
}
