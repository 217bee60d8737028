/*
 * Supplies the payload view and initial payload bound under the name optional-payload.
 * createPayloadView asks the provider on each call, while initialPayload returns the single
 * component injected at construction.
 */
package com.ur.polyscope.gripper.internal.gripper.toolbar;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class PayloadFieldBuilder {

    private final Provider<ViewComponent> payloadView;
    private final DomainComponent initialPayload;

    @Inject
    public PayloadFieldBuilder(@Named("optional-payload") Provider<ViewComponent> payloadView,
            @Named("optional-payload") DomainComponent initialPayload) {
        this.payloadView = payloadView;
        this.initialPayload = initialPayload;
    }

    /**
     * Whether repeated calls yield new views depends on how the provider is bound.
     */
    public ViewComponent createPayloadView() {
        return payloadView.get();
    }

    public DomainComponent initialPayload() {
        return initialPayload;
    }
}
