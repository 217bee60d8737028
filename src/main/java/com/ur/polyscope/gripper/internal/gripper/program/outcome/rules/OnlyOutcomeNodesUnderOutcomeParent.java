/*
 * Insertion rule that accepts only OutcomeNode children when the parent offers an OutcomeParent
 * contribution. A parent that is not a ProgramNodeContributionProvider, or that lacks that
 * contribution, accepts any child.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.rules;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeNode;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeParent;
import com.ur.polyscope.program.ProgramNodeContributionProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;
import com.ur.util.Optional;

/**
 * This rule assures that if the parent provide an {@linkplain OutcomeParent} contribution then
 * it does not allow any other nodes except {@linkplain OutcomeNode} to be inserted.
 */
public class OnlyOutcomeNodesUnderOutcomeParent implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		if (parent instanceof ProgramNodeContributionProvider) {
			ProgramNodeContributionProvider provider = (ProgramNodeContributionProvider) parent;
			// The parent's contribution lookup decides whether the restriction applies at all.
			Optional<OutcomeParent> outcomeParent = provider.getContributionAs(OutcomeParent.class);
			if (outcomeParent.isPresent()) {
				// For example, inserting any non-outcome node under a parent with an OutcomeParent
				// contribution returns false.
				if (toInsert instanceof OutcomeNode) {
					return true;
				} else {
					return false;
				}
			}
		}
		return true;
	}


	@Override
	public String getErrorMessage(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		// A fixed English string, unlike OutcomeNodeInsertionRule, which reads its message from
		// TextResource.
		return "Gripper node can only have grip/release detected and timeout as children";
	}

}
