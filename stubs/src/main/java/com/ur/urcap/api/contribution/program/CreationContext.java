// Stand-in for the host API's program CreationContext: tells a new program node whether it is new or loaded.

package com.ur.urcap.api.contribution.program;

public interface CreationContext {

    NodeCreationType getNodeCreationType();

    /** Why the node is created: added by the operator, or loaded from a program. */
    enum NodeCreationType {
        NEW,
        LOAD
    }
}
