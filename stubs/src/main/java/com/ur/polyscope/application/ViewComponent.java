// Stand-in for the host's ViewComponent: a Swing editor for a DomainComponent that reports operator edits.
package com.ur.polyscope.application;

import javax.swing.JComponent;

public interface ViewComponent {

    /** The Swing component that edits the value. */
    JComponent asComponent();

    /** The listener told about every edit the operator makes. */
    void setModifyListener(ModifyListener listener);

    /** Shows the given value without reporting it as an edit. */
    void setDomain(DomainComponent value);

    /**
     * Told when the operator has edited the value.
     */
    interface ModifyListener {
        void onModified(DomainComponent value);
    }
}
