// Stand-in for the host's ComboBox: a plain (raw) Swing JComboBox.
package com.ur.swing;

import javax.swing.JComboBox;

/** The host's combo box; the plug-in uses it raw with its own models. */
@SuppressWarnings({"rawtypes", "serial"})
public class ComboBox extends JComboBox {
}
