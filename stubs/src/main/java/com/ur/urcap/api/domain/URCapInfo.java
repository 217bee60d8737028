// Stand-in for the host API's URCapInfo: who contributed a plug-in (name, bundle symbolic name, vendor).

package com.ur.urcap.api.domain;

public interface URCapInfo {

    String getName();

    String getSymbolicName();

    String getVendor();
}
