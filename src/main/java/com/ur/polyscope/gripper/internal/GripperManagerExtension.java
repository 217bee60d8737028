/*
 * Plugs gripper support into the device manager framework. getManagerClass names
 * GripperRegistrationManager as the managed type, and getManagerProvider hands out a factory that
 * builds registration managers. The five collaborators are injected once through the constructor
 * and passed unchanged to every manager the factory creates.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.program.nodes.URCapProgramNodeFactory;
import com.ur.polyscope.urcaps.device.DeviceManagerExtension;
import com.ur.polyscope.urcaps.device.DeviceRegistrationManagerProvider;
import com.ur.polyscope.urcaps.device.URCapServiceProvider;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperRegistrationManager;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.api.domain.system.SystemSettings;

import javax.inject.Inject;

public class GripperManagerExtension implements DeviceManagerExtension {

  private final GripperServiceProvider gripperServiceProvider;
  private final GripperProgramNodeProvider gripperProgramNodeProvider;
  private final URCapProgramNodeFactory urCapProgramNodeFactory;
  private final URCapServiceProvider urCapServiceProvider;
  private final SystemSettings systemSettings;

  @Inject
  public GripperManagerExtension(
          GripperServiceProvider gripperServiceProvider,
          GripperProgramNodeProvider gripperProgramNodeProvider,
          URCapProgramNodeFactory urCapProgramNodeFactory,
          URCapServiceProvider urCapServiceProvider,
          SystemSettings systemSettings
  ) {

    this.gripperServiceProvider = gripperServiceProvider;
    this.gripperProgramNodeProvider = gripperProgramNodeProvider;
    this.urCapProgramNodeFactory = urCapProgramNodeFactory;
    this.urCapServiceProvider = urCapServiceProvider;
    this.systemSettings = systemSettings;
  }

  public DeviceRegistrationManagerProvider getManagerProvider() {
    // Returns a new anonymous provider on each call, and the provider holds no state of its own
    // beyond the outer instance's fields.
    return new DeviceRegistrationManagerProvider() {
      public DeviceRegistrationManager get(Class<?> serviceClass) {
        // A new GripperRegistrationManagerImpl is built on every get, so repeated calls never
        // share an instance, even for the same service class; serviceClass is the only input that
        // changes per call.
        return new GripperRegistrationManagerImpl(gripperServiceProvider, gripperProgramNodeProvider, urCapProgramNodeFactory, urCapServiceProvider, systemSettings, serviceClass);
      }
    };
  }

  public Class<? extends DeviceRegistrationManager> getManagerClass() {
    return GripperRegistrationManager.class;
  }
}
