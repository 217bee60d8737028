/*
 * Contract for handing a payload domain component to whatever holds it.
 */
package com.ur.polyscope.gripper.internal.gripper.params.entities;

import com.ur.polyscope.application.DomainComponent;

public interface PayloadComponent {

	void setPayloadDomainComponent(DomainComponent domainComponent);

}
