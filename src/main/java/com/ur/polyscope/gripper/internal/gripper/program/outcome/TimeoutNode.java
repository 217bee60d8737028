/*
 * Program node for the timeout branch under an outcome parent, holding an editable timeout that
 * defaults to five seconds. setTimeout passes the change to the undo/redo aspect using a join
 * point prepared once in the static initializer. The aspect then reaches applyTimeout through
 * SetTimeoutClosure. The node's script is an if block that fires once the step counter passes the
 * parent's timeout variable plus the timeout converted to steps.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome;

import com.ur.polyscope.installation.StepCounter;
import com.ur.polyscope.program.nodes.NodeTemplate;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ProgramNodeChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.polyscope.valueobjects.Time;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimeoutNode extends OutcomeNode implements ProgramNodeProxy<TimeoutNode>, NodeTemplate, GripperTimeoutNode {

    private Time timeout = Time.from(5.0, Time.Unit.SECONDS);
    /**
     * Built by initJoinPoints in the static initializer, before any setTimeout call can run.
     */
    private static JoinPoint.StaticPart setTimeoutJoinPoint;

    public TimeoutNode() {
        super(new ProgramNodeTypeImpl(true, true));
    }

    @ProgramNodeChange
    public void setTimeout(Time timeout) {
        // Routed through the undo/redo aspect, which ends up calling applyTimeout
        JoinPoint joinPoint = Factory.makeJP(setTimeoutJoinPoint, this, this, timeout);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        // Slot order must match SetTimeoutClosure.run: node, new timeout, join point.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = timeout;
        state[2] = joinPoint;
        aspect.aroundAnnotatedMethod(new SetTimeoutClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TimeoutNode.java", TimeoutNode.class);
        setTimeoutJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTimeout",
                        "com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode",
                        "com.ur.polyscope.valueobjects.Time", "timeout", "", "void"), 25);
    }

    static final void applyTimeout(TimeoutNode instance, Time timeout, JoinPoint joinPoint) {
        // Equal timeouts are ignored, so repeated sets do not trigger a text-change notification.
        if(!instance.timeout.equals(timeout)) {
            instance.timeout = timeout;
            instance.textHasChanged();
        }
    }

    public Time getTimeout() {
        return this.timeout;
    }

    @Override
    public TimeoutNode getRealProgramNode() {
        return this;
    }

    @Override
    public void setRealProgramNode(TimeoutNode timeoutNode) {

    }

    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        OutcomeParent gripNode = this.getParentGripNode();
        // Without an OutcomeParent the node writes nothing.
        if(gripNode != null) {
            writer.ifCondition(getTimeoutCondition(gripNode));

            writer.writeProgramLabel(this);
            writer.writeChildren(this.children);
            writer.insertBreak();
            writer.end();
        }
        return writer;
    }

    private String getTimeoutCondition(OutcomeParent gripNode) {
        // Example: with the default 5 s timeout the condition compares the step count against the
        // timeout variable plus 5.0 / get_steptime(), which is five seconds expressed as
        // controller steps.
        return StepCounter.STEP_COUNT_VARIABLE + " > " + gripNode.getTimeoutVariable() + " + " + timeout.getAs(com.ur.urcap.api.domain.value.simple.Time.Unit.S) + " / get_steptime()";
    }

    @Override
    public TimeoutNode createRealNode() {
        return this;
    }

    public void doVisit(int index, int depth, ProgramNodeVisitor programNodeVisitor) {

    }

    @Override
    public String toString() {
        return "{TimeoutNode: {timeout: " + this.timeout + "}}";
    }

    static {
        // Runs when the class loads, so setTimeoutJoinPoint is ready before the first setTimeout.
        initJoinPoints();
    }
}
