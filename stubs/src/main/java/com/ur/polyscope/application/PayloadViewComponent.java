// Host stand-in: a payload editor panel (check box + kg text field) that reports each operator edit as a new DomainComponent.
package com.ur.polyscope.application;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Shows a {@link PayloadDomainComponent}. Ticking the box, pressing Enter in the field or leaving it reports the
 * edited payload to the ModifyListener; setDomain only shows a value.
 */
public class PayloadViewComponent implements ViewComponent {

    private final JPanel panel;
    private final JCheckBox enabledBox = new JCheckBox("Set payload");
    private final JTextField valueField = new JTextField(6);
    private final JLabel unitLabel = new JLabel("kg");
    /**
     * The field's first border is kept so that markValidity can put it back once a red error
     * border is no longer needed.
     */
    private final Border normalBorder = valueField.getBorder();
    private ModifyListener listener;
    private DomainComponent shown = new PayloadDomainComponent();
    private boolean updating;

    public PayloadViewComponent() {
        panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0)) {
            // JPanel.setEnabled alone leaves its child components unchanged, so this override
            // passes the panel's state on to the box, field and label through updateEnablement.
            @Override
            public void setEnabled(boolean enabled) {
                super.setEnabled(enabled);
                updateEnablement();
            }
        };
        enabledBox.setName("payloadEnabled");
        valueField.setName("payloadValue");
        panel.add(enabledBox);
        panel.add(valueField);
        panel.add(unitLabel);

        enabledBox.addActionListener(e -> edited());
        valueField.addActionListener(e -> edited());
        valueField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                edited();
            }
        });
        updateEnablement();
    }

    @Override
    public JComponent asComponent() {
        return panel;
    }

    @Override
    public void setModifyListener(ModifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDomain(DomainComponent value) {
        updating = true;
        try {
            shown = value == null ? new PayloadDomainComponent() : value;
            enabledBox.setSelected(shown.isEnabled());
            Double kilograms = shown instanceof PayloadDomainComponent ? ((PayloadDomainComponent) shown).getKilograms() : null;
            valueField.setText(PayloadDomainComponent.format(kilograms));
            updateEnablement();
            markValidity();
        } finally {
            updating = false;
        }
    }

    /** Builds the payload the widgets show and reports it when it differs from the one shown before. */
    private void edited() {
        if (updating) {
            return;
        }
        PayloadDomainComponent edited = new PayloadDomainComponent(enabledBox.isSelected(),
                PayloadDomainComponent.parseKilograms(valueField.getText()));
        updateEnablement();
        markValidity();
        if (edited.equals(shown)) {
            return;
        }
        shown = edited;
        if (listener != null) {
            listener.onModified(edited);
        }
    }

    private void updateEnablement() {
        boolean enabled = panel.isEnabled();
        enabledBox.setEnabled(enabled);
        valueField.setEnabled(enabled && enabledBox.isSelected());
        unitLabel.setEnabled(enabled && enabledBox.isSelected());
    }

    private void markValidity() {
        boolean invalid = enabledBox.isSelected() && PayloadDomainComponent.parseKilograms(valueField.getText()) == null;
        valueField.setBorder(invalid ? BorderFactory.createLineBorder(Color.RED, 2) : normalBorder);
        valueField.setToolTipText(invalid ? "Enter a payload of 0 kg or more" : null);
    }
}
