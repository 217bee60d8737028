// Stand-in for the host API's ControllableResourceModel: the robot resources a contribution may take control of.

package com.ur.urcap.api.domain.resource;

public interface ControllableResourceModel extends ResourceModel {
}
