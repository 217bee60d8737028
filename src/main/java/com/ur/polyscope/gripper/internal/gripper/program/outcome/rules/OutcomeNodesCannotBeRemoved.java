package com.ur.polyscope.gripper.internal.gripper.program.outcome.rules;

import com.ur.polyscope.gripper.internal.gripper.program.actions.TreeModificationVeto;
import com.ur.polyscope.gripper.internal.gripper.program.outcome.OutcomeNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;

import javax.inject.Singleton;

/**
 * A rule that prevents the removal of {@link OutcomeNode}s from a program unless a veto has been set.
 */
@Singleton
public class OutcomeNodesCannotBeRemoved implements ProgramNodeRemovalRule, TreeModificationVeto {
	/**
	 * The removal block starts switched on. Because the class is a singleton, one flag governs
	 * every removal check until it is reset.
	 */
	private boolean veto = false;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setVeto(final boolean removeVeto) {
		// Setting this to true allows OutcomeNodes to be removed. It stays in effect until it is
		// set back to false.
		this.veto = removeVeto;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canRemove(AbstractProgramNode nodeToRemove) {
		//Outcome nodes can be removed if there's a veto
		return !(nodeToRemove instanceof OutcomeNode) || veto;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getErrorMessage(AbstractProgramNode nodeToRemove) {
		return "Grip/release detected and timeout nodes can only be removed from the grip node";
	}
}
