// Stand-in for the host API's ValueFactoryProvider: gives the factories of value types.

package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public interface ValueFactoryProvider {

    PoseFactory getPoseFactory();

    SimpleValueFactory getSimpleValueFactory();
}
