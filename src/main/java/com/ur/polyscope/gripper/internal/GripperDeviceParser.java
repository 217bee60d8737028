/*
 * Rebuilds a gripper device from the XML element written by GripperDeviceImpl.write. readValue
 * first asks the statically injected GripperServiceProvider for a live device matching the saved
 * symbolic name and id. Only when none is found does it build an unresolvable GripperDeviceImpl
 * from the saved attributes, so loading still yields a device object.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.domain.ValueParser;
import com.ur.urcap.api.domain.URCapInfo;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GripperDeviceParser implements ValueParser<GripperDevice> {

  private static GripperServiceProvider gripperServiceProvider;

  /**
   * This setter is static, so every parser instance shares the same provider, and it must be
   * injected before readValue is called.
   */
  @Inject
  public static void setGripperServiceProvider(GripperServiceProvider gripperServiceProvider) {
    GripperDeviceParser.gripperServiceProvider = gripperServiceProvider;
  }

  public boolean canRead(String nodeName) {
    return GripperDeviceImpl.XML_ELEMENT_NAME.equals(nodeName);
  }

  public String readKey(PersistReader reader) {
    return reader.getStringAttribute(GripperDeviceImpl.KEY_ATTR);
  }

  @Override
  public GripperDevice readValue(PersistReader reader) {
    String deviceName = reader.getStringAttribute(GripperDeviceImpl.NAME_ATTR);
    String deviceSymbolicName = reader.getStringAttribute(GripperDeviceImpl.SYMBOLIC_NAME_ATTR);
    String id = reader.getStringAttribute(GripperDeviceImpl.ID_ATTR);
    String vendor = reader.getStringAttribute(GripperDeviceImpl.VENDOR_ATTR);

    Map<String, String> map = new HashMap<>();
    map.put("name", deviceName);
    map.put("Bundle-SymbolicName", deviceSymbolicName);
    map.put("vendor", vendor);
    URCapInfo urCapInfo = new URCapInformation(map);

    GripperDevice gripperDevice = gripperServiceProvider.getDevice(deviceSymbolicName, id);
    if (gripperDevice == null) {
      // The placeholder keeps the saved name and id and is marked unresolvable, which
      // GripperCellRenderer then shows as an error.
      gripperDevice = new GripperDeviceImpl(urCapInfo, deviceName, id, false);
    }

    return gripperDevice;
  }
}
