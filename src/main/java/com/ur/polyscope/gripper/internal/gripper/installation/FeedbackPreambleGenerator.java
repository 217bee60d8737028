/*
 * Writes the feedback helper functions into the program preamble, choosing the path by whether the
 * gripper context is a multi gripper. For a single gripper, each feedback definition is emitted
 * once, named with the contribution id, no per-gripper suffix and a null gripper. For a multi
 * gripper, each definition is emitted once for every gripper that is both enabled and an
 * IdentifiableGripper, with that gripper's unique id as the name suffix. Calls written later by
 * FeedbackDefinition.generateCallFunction must use the same ids to reach these functions.
 */
package com.ur.polyscope.gripper.internal.gripper.installation;

import com.ur.polyscope.gripper.internal.gripper.Enableable;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.IdentifiableGripper;
import com.ur.polyscope.gripper.internal.gripper.feedback.FeedbackDefinition;
import com.ur.polyscope.installation.urcap.proxy.PreambleGeneratorService;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Set;

public class FeedbackPreambleGenerator implements PreambleGeneratorService {

    private final GripperContext gripperContext;

    public FeedbackPreambleGenerator(GripperContext gripperContext) {
        this.gripperContext = gripperContext;
    }

    @Override
    public void generatePreamble(ScriptWriter scriptWriter) {
        final int contributionId = gripperContext.getContributionId();
        if (gripperContext.isMultiGripper()) {
            generateMultiGripperPreamble(scriptWriter, contributionId);
        } else {
            generateGripperPreamble(scriptWriter, contributionId);
        }
    }

    private void generateGripperPreamble(ScriptWriter scriptWriter, final int contributionUniqueId) {
        Set<FeedbackDefinition> feedbackDefinitions = gripperContext.getFeedbackDefinitions();
        for (FeedbackDefinition feedback: feedbackDefinitions) {
            // An empty individual id adds no suffix, giving names such as is_grip_detected_5 for
            // contribution 5.
            feedback.generatePreambleFunction(scriptWriter, String.valueOf(contributionUniqueId), "", null);
        }
    }

    private void generateMultiGripperPreamble(ScriptWriter scriptWriter, int contributionUniqueId) {
        Set<SelectableGripper> grippers = gripperContext.getGrippers();
        Set<FeedbackDefinition> feedbackDefinitions = gripperContext.getFeedbackDefinitions();
        for (SelectableGripper gripper: grippers) {
            // Disabled grippers get no functions. Grippers that are not IdentifiableGripper are
            // skipped as well, since there is no unique id to name their functions by.
            if (isGripperEnabled(gripper)) {
                if (gripper instanceof IdentifiableGripper) {
                    for (FeedbackDefinition feedback : feedbackDefinitions) {
                        feedback.generatePreambleFunction(scriptWriter, String.valueOf(contributionUniqueId), ((IdentifiableGripper) gripper).getUniqueId(), gripper);
                    }
                }
            }
        }
    }

    /**
     * An Enableable gripper's own enabled flag decides; any other gripper counts as enabled only
     * when it is resolvable.
     */
    private boolean isGripperEnabled(SelectableGripper gripper) {
        if (gripper instanceof Enableable) {
            return ((Enableable) gripper).isEnabled();
        }
        return gripper.isResolvable();
    }
}
