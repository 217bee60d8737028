/*
 * Resolver for the glove material combo box that uses each option string as its own id, so Shiny
 * maps to the id Shiny.
 */
package com.ur.polyscope.gripper.internal.dummy_grippers;

import com.ur.urcap.api.contribution.driver.general.userinput.selectableinput.ElementResolver;

class SheenResolver extends ElementResolver<String> {
    final AdvancedGripperContribution contribution;

    SheenResolver(AdvancedGripperContribution contribution) {
       this.contribution = contribution;
    }

	@Override
	public String getId(String s) {
		return s;
	}
}
