// Stand-in for the host API's InstallationNodeContribution: the marker type of an installation node's contribution.

package com.ur.urcap.api.contribution;

/**
 * Declares no methods here, unlike the URCap API interface, which requires openView, closeView and
 * generateScript.
 */
public interface InstallationNodeContribution {
}
