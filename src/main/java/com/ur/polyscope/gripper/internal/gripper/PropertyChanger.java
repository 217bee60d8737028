/*
 * Contract for objects that notify java.beans PropertyChangeListeners, add or remove them one at a
 * time, and can drop all of them at once.
 */
package com.ur.polyscope.gripper.internal.gripper;

import java.beans.PropertyChangeListener;

public interface PropertyChanger {

    void addPropertyChangeListener(PropertyChangeListener listener);
    void removePropertyChangeListener(PropertyChangeListener listener);

    void removeAllListeners();
}
