/*
 * Renders gripper devices in a Swing list by setting the label text to the device name, and flags
 * as an error any device whose isResolvable is false.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.swing.renderers.ElementCellRenderer;

import javax.swing.JLabel;
import javax.swing.JList;

public class GripperCellRenderer implements ElementCellRenderer<GripperDeviceImpl> {

  public boolean supportsType(Object value) {
    return value instanceof GripperDeviceImpl;
  }

  @Override
  public void renderElement(JLabel label, JList source, GripperDeviceImpl gripperDevice) {
    label.setText(gripperDevice.name());
  }

  @Override
  public boolean hasError(GripperDeviceImpl value) {
    return !value.isResolvable();
  }
}
