// Stand-in for the host API's ViewAPIProvider: what the host hands a service when it builds a view.

package com.ur.urcap.api.contribution;

public interface ViewAPIProvider {
}
