// Stand-in for the host's ValueConverter: converts between the text shown in a widget (G) and the model value (M).
package com.ur.swing.units;

import java.text.Format;

public interface ValueConverter<G, M> {

    /** The widget form of a model value. */
    G fromModel(M value);

    /** The model value of a widget form. */
    M fromGui(G value);

    /** The format used to show numbers of this converter. */
    Format getFormat();
}
