// Stand-in for the host's URCapInformation: the contributor info of a URCap, read from its header map.
package com.ur.polyscope.urcaps.contributions;

import com.ur.urcap.api.domain.URCapInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the name from "name", the symbolic name from "Bundle-SymbolicName" and the vendor from "vendor".
 */
public class URCapInformation implements URCapInfo {

    private final Map<String, String> headers;

    public URCapInformation(Map<String, String> headers) {
        this.headers = headers == null ? Collections.emptyMap() : new HashMap<>(headers);
    }

    @Override
    public String getName() {
        return headers.get("name");
    }

    @Override
    public String getSymbolicName() {
        return headers.get("Bundle-SymbolicName");
    }

    @Override
    public String getVendor() {
        return headers.get("vendor");
    }

    @Override
    public String toString() {
        return "URCapInformation" + headers;
    }
}
