/*
 * Counterpart to OnlyOutcomeNodesUnderOutcomeParent: an OutcomeNode may be inserted only under a
 * parent that provides an OutcomeParent contribution, and every other node type passes. Together
 * the two rules keep outcome nodes and outcome parents paired.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.rules;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.gripper.resource.internal.TextResource;
import com.ur.polyscope.program.ProgramNodeContributionProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;
import com.ur.util.Optional;

import javax.inject.Inject;

public class OutcomeNodeInsertionRule implements ProgramNodeInsertionRule {
	/**
	 * Injected into the field; getErrorMessage reads its localized message from it.
	 */
	@Inject private TextResource textResource;
	
	/**
	 * {@inheritDoc}
	 */
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (toInsert instanceof OutcomeNode) {
			if (parent instanceof ProgramNodeContributionProvider) {
				final ProgramNodeContributionProvider provider = (ProgramNodeContributionProvider) parent;
				final Optional<OutcomeParent> contributionAs = provider.getContributionAs(OutcomeParent.class);
				// An OutcomeNode is accepted only when the OutcomeParent contribution is present.
				return contributionAs.isPresent();
			}
			// Parents that cannot provide contributions always reject outcome nodes.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return textResource.outcomeNodeInsertionRuleMessage();
	}
	
}
