// Host stand-in: stores the payload setting in a DataModel under "usePayload" (boolean) and "payload" (kg as text).
package com.ur.polyscope.application;

import com.ur.urcap.api.domain.data.DataModel;

/**
 * Keeps a {@link PayloadDomainComponent} in the given (possibly prefixed) DataModel.
 * The flag key matches the "usePayload" key the plug-in writes when it converts old programs.
 */
public class PayloadPersistComponent implements PersistComponent {

    public static final String ENABLED_KEY = "usePayload";
    public static final String VALUE_KEY = "payload";

    @Override
    public DomainComponent deserializer(DataModel model) {
        boolean enabled = model.get(ENABLED_KEY, false);
        Double kilograms = PayloadDomainComponent.parseKilograms(model.get(VALUE_KEY, (String) null));
        return new PayloadDomainComponent(enabled, kilograms);
    }

    @Override
    public void serialize(DomainComponent value, DataModel model) {
        if (value == null) {
            model.remove(ENABLED_KEY);
            model.remove(VALUE_KEY);
            return;
        }
        model.set(ENABLED_KEY, value.isEnabled());
        Double kilograms = value instanceof PayloadDomainComponent ? ((PayloadDomainComponent) value).getKilograms() : null;
        if (kilograms == null) {
            model.remove(VALUE_KEY);
        } else {
            model.set(VALUE_KEY, PayloadDomainComponent.format(kilograms));
        }
    }
}
