// Host stand-in: the host's program tree node that wraps the contribution of a plug-in's program node service.
package com.ur.polyscope.host;

import com.ur.polyscope.program.ProgramNodeContributionProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.scriptwriter.urcap.URCapScriptWriter;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.polyscope.urcaps.util.OptionalImpl;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.GripperNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.util.Optional;

/**
 * One node of a contributed program node service: its contribution, its data model and the API
 * node that stands for it (the node itself unless it was created through the API).
 */
public class ContributedNode extends AbstractProgramNode implements com.ur.polyscope.program.nodes.ProgramNode,
        ProgramNodeContributionProvider, ProgramNode, ProgramNodeProxy<ContributedNode> {

    private static final long serialVersionUID = 1L;

    final transient SwingProgramNodeService<?, ?> service;
    final transient DataModelImpl model;
    transient ProgramNodeContribution contribution;
    transient ProgramNode apiNode = this;
    /** The device a loaded node was saved with when that device no longer resolves. */
    transient GripperDevice unresolvedDevice;

    ContributedNode(SwingProgramNodeService<?, ?> service, DataModelImpl model, boolean childrenAllowed) {
        super(new ProgramNodeTypeImpl(childrenAllowed, false));
        this.service = service;
        this.model = model;
    }

    public ProgramNodeContribution getContribution() {
        return contribution;
    }

    public SwingProgramNodeService<?, ?> getService() {
        return service;
    }

    public DataModelImpl getDataModel() {
        return model;
    }

    /** The device of its API gripper node, else the unresolved one it was loaded with; null for other nodes. */
    public GripperDevice getGripperDevice() {
        return apiNode instanceof GripperNode ? ((GripperNode) apiNode).getGripperDevice() : unresolvedDevice;
    }

    /** Defined when its contribution is and its gripper device, if it has one, resolves. */
    public boolean isDefined() {
        GripperDevice device = getGripperDevice();
        return contribution.isDefined() && (device == null || device.isResolvable());
    }

    /** A contribution that is a node type of its own decides about children and placeholders. */
    @Override
    public ProgramNodeType getProgramNodeType() {
        return contribution instanceof ProgramNodeType ? (ProgramNodeType) contribution : super.getProgramNodeType();
    }

    @Override
    public <T> Optional<T> getContributionAs(Class<T> type) {
        return type.isInstance(contribution) ? OptionalImpl.of(type.cast(contribution)) : OptionalImpl.<T>empty();
    }

    /** The contribution writes its script; its writeChildren writes this node's children. */
    @Override
    public ScriptWriter generateScriptCode(final ScriptWriter writer) {
        contribution.generateScript(new URCapScriptWriter(writer, () -> super.generateScriptCode(writer)));
        return writer;
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
    }

    @Override
    public ContributedNode createRealNode() {
        return this;
    }

    @Override
    public ContributedNode getRealProgramNode() {
        return this;
    }

    @Override
    public void setRealProgramNode(ContributedNode node) {
    }

    @Override
    public String toString() {
        return contribution == null ? service.getId() : contribution.getTitle();
    }
}
