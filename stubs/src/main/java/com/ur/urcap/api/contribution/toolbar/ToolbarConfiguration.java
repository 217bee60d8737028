// Stand-in for the host API's ToolbarConfiguration: what a toolbar service sets up about its toolbar.

package com.ur.urcap.api.contribution.toolbar;

public interface ToolbarConfiguration {

    void setToolbarHeight(int height);
}
