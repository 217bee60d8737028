/*
 * Represents one gripper device contributed by a URCap, identified by its name, id and contributor
 * info, and holding its own table of capability support objects. addCapabilitySupport files each
 * capability under the CapabilitySupport interface its class implements, and getCapabilitySupport
 * looks it up by that interface. write stores the name, the id and the contributor's symbolic name
 * and vendor as attributes of a single XML element, which GripperDeviceParser reads back.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.XmlSerializable;
import com.ur.polyscope.urcaps.device.Resolvable;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.urcap.api.domain.URCapInfo;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.device.gripper.capability.CapabilitySupport;
import com.ur.urcap.api.util.Optional;

import java.util.HashMap;
import java.util.Map;

public class GripperDeviceImpl implements GripperDevice, XmlSerializable, Identifiable, Resolvable, CapabilitySupportable {
  static final String XML_ELEMENT_NAME = "GripperDevice";
  static final String KEY_ATTR = "key";
  static final String NAME_ATTR = "name";
  static final String SYMBOLIC_NAME_ATTR = "symbolicName";
  static final String VENDOR_ATTR = "vendor";
  static final String ID_ATTR = "id";

  private final URCapInfo urCapInfo;
  private final String gripperName;
  /**
   * Keys are capability interfaces, not implementation classes, so a lookup must pass the
   * interface type.
   */
  private final Map<Class<? extends CapabilitySupport>, CapabilitySupport> gripperCapabilityMap;
  /**
   * False marks a placeholder, for example a device rebuilt from saved data when no live device
   * was found for it.
   */
  private final boolean isResolvable;
  private final String id;

  public GripperDeviceImpl(URCapInfo urCapInfo, String gripperName, String id, boolean isResolvable) {
    this.urCapInfo = urCapInfo;
    this.gripperName = gripperName;
    this.isResolvable = isResolvable;
    this.id = id;
    gripperCapabilityMap = new HashMap<>();
  }

  // Returns the first interface of the implementation that is a CapabilitySupport type, or null if none.
  private Class<? extends CapabilitySupport> getInterface(CapabilitySupport gripperCapability) {
    // getInterfaces lists only the interfaces the concrete class declares directly, not those of
    // its superclasses. The first match wins, so a class that implements two CapabilitySupport
    // interfaces can only be found under the first one.
    for (Class<?> clazz : gripperCapability.getClass().getInterfaces()) {
      if (CapabilitySupport.class.isAssignableFrom(clazz)) {
        return (Class<? extends CapabilitySupport>) clazz;
      }
    }
    return null;
  }

  @Override
  public URCapInfo getContributorInfo() {
    return urCapInfo;
  }

  String name() {
    return gripperName;
  }

  @Override
  public String toString() {
    return gripperName;
  }

  @Override
  public boolean isResolvable() {
    return isResolvable;
  }

  @Override
  public <T extends CapabilitySupport> Optional<T> getCapabilitySupport(Class<T> capabilitySupport) {
    CapabilitySupport gripperCapability = gripperCapabilityMap.get(capabilitySupport);
    if (gripperCapability == null) {
      return OptionalImpl.empty();
    }
    // The unchecked cast holds because each entry is stored under an interface it implements, so
    // an entry found under T implements T.
    return (Optional<T>) OptionalImpl.of(gripperCapability);
  }

  public void write(PersistWriter writer, String key) {
    writer.startNode(XML_ELEMENT_NAME);
    writer.addAttribute(KEY_ATTR, key);
    writer.addAttribute(NAME_ATTR, gripperName);
    writer.addAttribute(SYMBOLIC_NAME_ATTR, urCapInfo.getSymbolicName());
    writer.addAttribute(ID_ATTR, id);
    writer.addAttribute(VENDOR_ATTR, urCapInfo.getVendor());
    writer.endNode();
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public void addCapabilitySupport(CapabilitySupport capabilitySupport) {
    gripperCapabilityMap.put(getInterface(capabilitySupport), capabilitySupport);
  }
}
