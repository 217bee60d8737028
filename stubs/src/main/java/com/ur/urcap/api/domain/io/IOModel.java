// Stand-in for the host API's IOModel: the robot's inputs and outputs.

package com.ur.urcap.api.domain.io;

public interface IOModel {
}
