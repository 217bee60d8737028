/*
 * Swing panel that shows a centered warning icon next to the multi-gripper warning text, built
 * from the given gripper title and wrapped as HTML.
 */
package com.ur.polyscope.gripper.internal.gripper.common.widgets;

import com.ur.polyscope.gripper.internal.resources.ImageResource;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.util.swing.HTML;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class NoGrippersMessagePanel extends JPanel {

    /**
     * Component name given to the message label, so that other code can look the label up by name.
     */
    public static final String NO_GRIPPERS_AVAILABLE = "noGrippersAvailable.toolbar";

    public NoGrippersMessagePanel(TextResource textResource, String gripperTitle) {
        super(new BorderLayout());

        // The insets are top -2, left 52, bottom 0 and right 50. The negative top lets the label
        // start slightly above the panel's inner edge.
        setBorder(BorderFactory.createEmptyBorder(-2, 52, 0, 50));

        JLabel message = new JLabel(HTML.html(textResource.multiGripperWarning(gripperTitle)),
                ImageResource.warning(),
                SwingConstants.CENTER);

        message.setName(NO_GRIPPERS_AVAILABLE);

        add(message, BorderLayout.CENTER);
    }
}
