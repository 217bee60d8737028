/*
 * Describes one feedback script function as a base name, a generator that writes the function
 * body, and a parameter handed to that generator. generatePreambleFunction defines the function in
 * the script preamble under a name built from the base name, a contribution id and an optional
 * per-gripper id. generateCallFunction writes a call to a name built the same way, so a call only
 * reaches the defined function when both are given the same ids. Equality and hashing look only at
 * the base name, so two definitions with the same name count as duplicates in a set even if their
 * generators differ.
 */
package com.ur.polyscope.gripper.internal.gripper.feedback;

import com.ur.lang.StringUtils;
import com.ur.urcap.api.contribution.driver.general.script.ScriptCodeGenerator;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;
import com.ur.urcap.api.domain.script.ScriptWriter;

public class FeedbackDefinition<T> {

    private final String functionName;
    private final ScriptCodeGenerator<T> generator;
    private final T parameter;

    public FeedbackDefinition(String functionName, ScriptCodeGenerator<T> generator, T parameter) {
        this.functionName = functionName;
        this.generator = generator;
        this.parameter = parameter;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Builds base_contribution and appends _individual only when the individual id is non-empty.
     * For example, base is_grip_detected with ids 5 and null gives is_grip_detected_5, and ids 5
     * and g1 give is_grip_detected_5_g1. String.valueOf turns a null base name into the text null.
     */
    public String getFunctionName(String gripperContributionUniqueId, String individualMultiGripperUniqueId) {
        return new StringBuilder(String.valueOf(functionName))
                .append("_")
                .append(gripperContributionUniqueId)
                .append(suffix(individualMultiGripperUniqueId)).toString();
    }

    private String suffix(String individualMultiGripperUniqueId) {
        return StringUtils.isNullOrEmpty(individualMultiGripperUniqueId)  ? "" : new StringBuilder("_").append(individualMultiGripperUniqueId).toString();
    }

    public void generatePreambleFunction(ScriptWriter writer, String gripperContributionUniqueId, String individualMultiGripperUniqueId, SelectableGripper gripper) {
        writer.appendLine("# This is an internal function. Do not call it!");
        writer.defineFunction(getFunctionName(gripperContributionUniqueId, individualMultiGripperUniqueId));
        // The shared parameter object is given the gripper just before its body is generated, so
        // it holds whichever gripper was passed last; in the single-gripper path that gripper is
        // null.
        if (parameter instanceof MultiGripperParameter) {
            ((MultiGripperParameter) parameter).setSelectableGripper(gripper);
        }
        generator.generateScript(writer, parameter);
        writer.end();
    }

    public void generateCallFunction(ScriptWriter writer, String gripperUniqueId, String individualMultiGripperUniqueId) {
        writer.appendRaw(new StringBuilder(getFunctionName(gripperUniqueId, individualMultiGripperUniqueId)).append("()").toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedbackDefinition that = (FeedbackDefinition) o;

        return functionName != null ? functionName.equals(that.functionName) : that.functionName == null;

    }

    @Override
    public int hashCode() {
        return functionName != null ? functionName.hashCode() : 0;
    }

}
