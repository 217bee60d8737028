// Stand-in for the host API's ToolbarContext: what the host hands a toolbar service when it creates the toolbar.

package com.ur.urcap.api.contribution.toolbar;

public interface ToolbarContext {
}
