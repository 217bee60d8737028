// Stand-in for the host API's ResourceModel: the robot resources known to the installation.

package com.ur.urcap.api.domain.resource;

public interface ResourceModel {
}
