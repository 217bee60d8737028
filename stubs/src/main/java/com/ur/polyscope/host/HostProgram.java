// Host stand-in: the program the host keeps: its node tree, the program node services, undo and redo, and the program API.
package com.ur.polyscope.host;

import com.ur.injection.HostInjector;
import com.ur.polyscope.program.PlaceholderOperationService;
import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.ProgramTreeRenderingTriggerer;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.commandview.UpdateCard;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.nodes.RealProgramNodeProvider;
import com.ur.polyscope.program.nodes.URCapProgramNodeFactoryImpl;
import com.ur.polyscope.program.nodes.rules.ProgramNodeInsertionRule;
import com.ur.polyscope.program.nodes.rules.ProgramNodeRemovalRule;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.device.DeviceManagerProviderImpl;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProviderImpl;
import com.ur.polyscope.urcaps.device.URCapServiceProviderImpl;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.IconContribution;
import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.polyscope.urcaps.proxy.SwitchableActionProxyCapable;
import com.ur.swing.CardPanel;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext.NodeCreationType;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.util.CalledOutsideMethodScope;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Keeps the program tree under one root and creates, inserts, removes and selects its nodes the
 * way the plug-in's code expects of the host.
 */
public class HostProgram implements ProgramAPI, ProgramAPIProvider, ProgramModel, UndoRedoManager,
        RealProgramNodeProvider, EditProgramService, PlaceholderOperationService, ProgramTreeRenderingTriggerer {

    /** A configured program node service, with the one view and panel its nodes share. */
    public static final class ServiceEntry {
        public final SwingProgramNodeService<?, ?> service;
        public final String title;
        public final JPanel panel = new JPanel();
        boolean childrenAllowed = true;
        SwingProgramNodeView<?> view;
        ContributedNode shown;

        ServiceEntry(SwingProgramNodeService<?, ?> service, String title) {
            this.service = service;
            this.title = title;
        }
    }

    private final ProgramRootNode root = new ProgramRootNode();
    private final Map<Class<?>, ServiceEntry> services = new LinkedHashMap<>();
    private final Map<ProgramNodeContribution, ContributedNode> nodes = new IdentityHashMap<>();
    private final Deque<Map<Object, Object>[]> undoSteps = new ArrayDeque<>();
    private final Deque<Map<Object, Object>[]> redoSteps = new ArrayDeque<>();
    private final ViewAPIProvider viewAPIProvider = new ViewAPIProvider() { };
    private final Locale locale;
    private final DeviceManagerProviderImpl deviceManagers;
    private final URCapDeviceRegistrationManagerProviderImpl registrationManagers;
    private final URCapServiceProviderImpl urCapServices;
    private final URCapProgramNodeFactoryImpl nodeFactory;
    private Set<ProgramNodeInsertionRule> insertionRules = Collections.emptySet();
    private Set<ProgramNodeRemovalRule> removalRules = Collections.emptySet();
    private Set<ProgramTreeNodeRenderer> renderers = Collections.emptySet();
    private Set<ResolveView> resolveViews = Collections.emptySet();
    private final Set<AbstractProgramNode> changedNodes = Collections.newSetFromMap(new IdentityHashMap<>());
    private CardPanel enteredCard;
    private ContributedNode pending;
    private Map<Object, Object> recordingBefore;

    /** The key of a node's own field values in a step. */
    private record Fields(AbstractProgramNode node) {
    }

    public HostProgram(Locale locale, DeviceManagerProviderImpl deviceManagers,
                       URCapDeviceRegistrationManagerProviderImpl registrationManagers,
                       URCapServiceProviderImpl urCapServices, URCapProgramNodeFactoryImpl nodeFactory) {
        this.locale = locale;
        this.deviceManagers = deviceManagers;
        this.registrationManagers = registrationManagers;
        this.urCapServices = urCapServices;
        this.nodeFactory = nodeFactory;
    }

    /**
     * The extensions the plug-ins bound: the rules asked on every insert and remove, the renderers
     * of the tree and the views of nodes that are not contributed.
     */
    public void setExtensions(HostInjector injector) {
        this.insertionRules = injector.extensions(ProgramNodeInsertionRule.class);
        this.removalRules = injector.extensions(ProgramNodeRemovalRule.class);
        this.renderers = injector.extensions(ProgramTreeNodeRenderer.class);
        this.resolveViews = injector.extensions(ResolveView.class);
    }

    public ProgramRootNode getRoot() {
        return root;
    }

    public List<ServiceEntry> getServices() {
        return new ArrayList<>(services.values());
    }

    /**
     * Configures a program node service in the host's order: id, configureContribution (after
     * which the device registration managers it asked for are switched off), title.
     */
    public ServiceEntry configure(final SwingProgramNodeService<?, ?> service) {
        service.getId();
        urCapServices.add(service);
        final List<DeviceRegistrationManager> managers = new ArrayList<>();
        final ServiceEntry[] entry = new ServiceEntry[1];
        final boolean[] childrenAllowed = {true};
        service.configureContribution(new ContributionConfiguration() {
            @Override
            public void setChildrenAllowed(boolean allowed) {
                childrenAllowed[0] = allowed;
            }

            @Override
            public DeviceRegistrationManager getDeviceRegistrationManager(Class<? extends DeviceRegistrationManager> type) {
                DeviceRegistrationManager manager = registrationManagers.managerFor(type, URCapClassResolver.getURCapClass(service));
                managers.add(manager);
                return manager;
            }

            @Override
            public ProgramDebuggingSupport getProgramDebuggingSupport() {
                // Both debugging settings are ignored in this stub, so allowing breakpoints or
                // starting from child nodes in the subtree changes nothing here, whereas PolyScope
                // applies these settings to the children of nodes of this service.
                return new ProgramDebuggingSupport() {
                    @Override
                    public void setAllowBreakpointOnChildNodesInSubtree(boolean allow) {
                    }

                    @Override
                    public void setAllowStartFromChildNodesInSubtree(boolean allow) {
                    }
                };
            }
        });
        for (DeviceRegistrationManager manager : managers) {
            if (manager instanceof SwitchableActionProxyCapable) {
                ((SwitchableActionProxyCapable) manager).switchToAction(() -> {
                    throw new CalledOutsideMethodScope("Called outside configureContribution");
                });
            }
        }
        entry[0] = new ServiceEntry(service, service.getTitle(locale));
        entry[0].childrenAllowed = childrenAllowed[0];
        services.put(URCapClassResolver.getURCapClass(service), entry[0]);
        return entry[0];
    }

    /** Creates a node of the service (its view first, once): createView, buildUI, createNode. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ContributedNode createNode(SwingProgramNodeService<?, ?> service, DataModelImpl model, final NodeCreationType type) {
        final ServiceEntry entry = services.get(URCapClassResolver.getURCapClass(service));
        if (entry.view == null) {
            entry.view = service.createView(viewAPIProvider);
            ((SwingProgramNodeView) entry.view).buildUI(entry.panel, () -> entry.shown == null ? null : entry.shown.contribution);
        }
        ContributedNode node = new ContributedNode(service, model, entry.childrenAllowed);
        pending = node;
        try {
            node.contribution = ((SwingProgramNodeService) service).createNode(this, entry.view, model, () -> type);
        } finally {
            pending = null;
        }
        nodes.put(node.contribution, node);
        return node;
    }

    /**
     * Adds a new node of the service under the parent as one undo step; through the API node
     * factory when a plug-in registered a provider for the service, as the API's own nodes are.
     */
    public AbstractProgramNode addNode(final AbstractProgramNode parent, final SwingProgramNodeService<?, ?> service) {
        final AbstractProgramNode[] added = new AbstractProgramNode[1];
        final TreeStructureException[] refused = new TreeStructureException[1];
        recordChanges(() -> {
            HostTreeNode parentNode = new HostTreeNode(this, parent);
            try {
                Class<?> serviceClass = URCapClassResolver.getURCapClass(service);
                if (nodeFactory.hasProvider(serviceClass)) {
                    added[0] = ((HostTreeNode) parentNode.addChild(nodeFactory.createProgramNode(serviceClass))).getNode();
                } else {
                    added[0] = ((HostTreeNode) parentNode.addChild(createNode(service, new DataModelImpl(), NodeCreationType.NEW))).getNode();
                }
            } catch (TreeStructureException e) {
                refused[0] = e;
            }
        });
        if (refused[0] != null) {
            throw new IllegalStateException(refused[0].getMessage(), refused[0]);
        }
        return added[0];
    }

    /**
     * Shows the node and gives the view that shows it: a contributed node's view is opened (the one
     * shown before closed); another node's card is the one a bound ResolveView names, entered with
     * the node (the card shown before exited) and updated from it. Null when nothing shows the node.
     */
    @SuppressWarnings("unchecked")
    public JComponent select(AbstractProgramNode node) {
        ProgramSelectionModel selection = (ProgramSelectionModel) root.getComponent(ProgramSelectionModel.class);
        AbstractProgramNode previous = selection.getCurrentNode();
        if (previous instanceof ContributedNode) {
            ((ContributedNode) previous).contribution.closeView();
        }
        if (enteredCard != null) {
            enteredCard.exit();
            enteredCard = null;
        }
        selection.setCurrentNode(node);
        if (node instanceof ContributedNode) {
            ContributedNode contributed = (ContributedNode) node;
            ServiceEntry entry = services.get(URCapClassResolver.getURCapClass(contributed.service));
            entry.shown = contributed;
            contributed.contribution.openView();
            return entry.panel;
        }
        for (ResolveView resolveView : resolveViews) {
            if (resolveView.hasView(node)) {
                enteredCard = resolveView.getSupportedPanels().get(resolveView.getViewClass(node));
                enteredCard.enter(node);
                if (enteredCard instanceof UpdateCard) {
                    ((UpdateCard<AbstractProgramNode>) enteredCard).updateCard(node);
                }
                return enteredCard;
            }
        }
        return null;
    }

    /** The node shown last, or null. */
    public AbstractProgramNode getSelected() {
        return ((ProgramSelectionModel) root.getComponent(ProgramSelectionModel.class)).getCurrentNode();
    }

    /** The panel of the node's service when it is a contributed node, else null. */
    public JPanel panelOf(AbstractProgramNode node) {
        return node instanceof ContributedNode ? services.get(URCapClassResolver.getURCapClass(((ContributedNode) node).service)).panel : null;
    }

    /** Whether the node counts as defined: a contributed node asks itself; its children count too. */
    public boolean isDefined(AbstractProgramNode node) {
        if (node instanceof ContributedNode && !((ContributedNode) node).isDefined()) {
            return false;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (!isDefined((AbstractProgramNode) node.getChildAt(i))) {
                return false;
            }
        }
        return !(node instanceof PlaceholderNode);
    }

    /** The node's text in the tree: a bound renderer's, else the node's own. */
    public String textOf(AbstractProgramNode node) {
        for (ProgramTreeNodeRenderer renderer : renderers) {
            if (renderer.isSupported(node)) {
                return renderer.getText(node, isDefined(node));
            }
        }
        return node.toString();
    }

    /** The node's icon in the tree: the contribution's, else a bound renderer's, else none. */
    public Icon iconOf(AbstractProgramNode node) {
        if (node instanceof ContributedNode && ((ContributedNode) node).contribution instanceof IconContribution) {
            return ((IconContribution) ((ContributedNode) node).contribution).getIcon(!isDefined(node));
        }
        for (ProgramTreeNodeRenderer renderer : renderers) {
            if (renderer.isSupported(node)) {
                return renderer.getIcon(node, isDefined(node));
            }
        }
        return null;
    }

    /** The script of every node of the program, in tree order. */
    public String script(ScriptWriter writer) {
        root.generateScriptCode(writer);
        return writer.generateScript();
    }

    /** The node's place in the tree, as the API sees it. */
    public TreeNode treeNodeOf(AbstractProgramNode node) {
        return new HostTreeNode(this, node);
    }

    void insert(AbstractProgramNode parent, AbstractProgramNode child, int index) throws TreeStructureException {
        for (ProgramNodeInsertionRule rule : insertionRules) {
            if (!rule.canInsert(child, parent, index)) {
                throw new TreeStructureException(rule.getErrorMessage(child, parent, index));
            }
        }
        parent.insert(child, index);
        root.getTreeModel().reload();
    }

    void remove(AbstractProgramNode child) throws TreeStructureException {
        for (ProgramNodeRemovalRule rule : removalRules) {
            if (!rule.canRemove(child)) {
                throw new TreeStructureException(rule.getErrorMessage(child));
            }
        }
        child.removeFromParent();
        root.getTreeModel().reload();
    }

    // ProgramAPIProvider, ProgramAPI, ProgramModel

    @Override
    public ProgramAPI getProgramAPI() {
        return this;
    }

    @Override
    public <T> T getDeviceManager(Class<T> type) {
        return deviceManagers.get(type);
    }

    @Override
    public UndoRedoManager getUndoRedoManager() {
        return this;
    }

    @Override
    public ProgramModel getProgramModel() {
        return this;
    }

    /** The tree node of the contribution's node; during createNode, the node being created. */
    @Override
    public TreeNode getRootTreeNode(ProgramNodeContribution contribution) {
        ContributedNode node = nodes.get(contribution);
        return new HostTreeNode(this, node != null ? node : pending);
    }

    // RealProgramNodeProvider, EditProgramService, PlaceholderOperationService, ProgramTreeRenderingTriggerer

    @Override
    public com.ur.polyscope.program.nodes.ProgramNode get(Class<?> serviceClass) {
        return createNode(services.get(serviceClass).service, new DataModelImpl(), NodeCreationType.NEW);
    }

    @Override
    public void deleteNode(final AbstractProgramNode node) {
        recordChanges(() -> {
            node.removeFromParent();
            root.getTreeModel().reload();
        });
    }

    @Override
    public boolean insertPlaceholderNodeToGivenNode(AbstractProgramNode node) {
        node.add(new PlaceholderNode());
        root.getTreeModel().reload();
        return true;
    }

    @Override
    public void reRenderTree(long delayMs, boolean flag) {
        root.getTreeModel().nodeChanged(root);
    }

    // UndoRedoManager: a step is the program's state before and after the outermost recording.

    /**
     * An advised change of a node of the program: recorded as one step, or as part of the step
     * being recorded, with the node's own fields; a change of any other object is only run.
     */
    public void recordChange(Object target, UndoableChanges change) {
        if (!(target instanceof AbstractProgramNode) || ((AbstractProgramNode) target).getRoot() != root) {
            change.executeChanges();
            return;
        }
        AbstractProgramNode node = (AbstractProgramNode) target;
        changedNodes.add(node);
        if (recordingBefore != null) {
            recordingBefore.putIfAbsent(new Fields(node), fieldsOf(node));
        }
        recordChanges(change);
    }

    @Override
    public void recordChanges(UndoableChanges changes) {
        if (recordingBefore != null) {
            changes.executeChanges();
            return;
        }
        Map<Object, Object> before = snapshot();
        recordingBefore = before;
        try {
            changes.executeChanges();
        } finally {
            recordingBefore = null;
            Map<Object, Object> after = snapshot();
            if (!before.equals(after)) {
                @SuppressWarnings("unchecked")
                Map<Object, Object>[] step = new Map[] {before, after};
                undoSteps.push(step);
                redoSteps.clear();
            }
        }
    }

    public boolean undo() {
        return move(undoSteps, redoSteps, 0);
    }

    public boolean redo() {
        return move(redoSteps, undoSteps, 1);
    }

    private boolean move(Deque<Map<Object, Object>[]> from, Deque<Map<Object, Object>[]> to, int state) {
        if (from.isEmpty()) {
            return false;
        }
        Map<Object, Object>[] step = from.pop();
        restore(step[state]);
        to.push(step);
        return true;
    }

    /**
     * Each node's children and type, each contributed node's data model values, and the own fields
     * of each node that an advised change changed.
     */
    private Map<Object, Object> snapshot() {
        Map<Object, Object> state = new LinkedHashMap<>();
        Enumeration<?> all = root.breadthFirstEnumeration();
        while (all.hasMoreElements()) {
            AbstractProgramNode node = (AbstractProgramNode) all.nextElement();
            List<Object> children = new ArrayList<>();
            for (int i = 0; i < node.getChildCount(); i++) {
                children.add(node.getChildAt(i));
            }
            children.add(node instanceof ContributedNode ? ((ContributedNode) node).model.snapshot() : node.getProgramNodeType());
            state.put(node, children);
        }
        for (AbstractProgramNode node : changedNodes) {
            state.put(new Fields(node), fieldsOf(node));
        }
        return state;
    }

    /** The values of the fields that the node's class declares below AbstractProgramNode, but for constants. */
    private static Map<Field, Object> fieldsOf(AbstractProgramNode node) {
        Map<Field, Object> values = new LinkedHashMap<>();
        try {
            for (Class<?> type = node.getClass(); type != AbstractProgramNode.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
                        field.setAccessible(true);
                        values.put(field, field.get(node));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private void restore(Map<Object, Object> state) {
        for (Map.Entry<Object, Object> entry : state.entrySet()) {
            if (entry.getKey() instanceof Fields) {
                setFields(((Fields) entry.getKey()).node(), (Map<?, ?>) entry.getValue());
                continue;
            }
            AbstractProgramNode node = (AbstractProgramNode) entry.getKey();
            List<?> children = (List<?>) entry.getValue();
            node.removeAllChildren();
            for (Object child : children.subList(0, children.size() - 1)) {
                node.add((AbstractProgramNode) child);
            }
            Object last = children.get(children.size() - 1);
            if (node instanceof ContributedNode) {
                Map<String, Object> values = (Map<String, Object>) last;
                ((ContributedNode) node).model.restore(values);
            } else {
                node.setProgramNodeType((ProgramNodeType) last);
            }
        }
        root.getTreeModel().reload();
        AbstractProgramNode current = ((ProgramSelectionModel) root.getComponent(ProgramSelectionModel.class)).getCurrentNode();
        if (current instanceof ContributedNode) {
            ((ContributedNode) current).contribution.openView();
        } else if (enteredCard instanceof UpdateCard) {
            ((UpdateCard<AbstractProgramNode>) enteredCard).updateCard(current);
        }
    }

    private static void setFields(AbstractProgramNode node, Map<?, ?> values) {
        try {
            for (Map.Entry<?, ?> value : values.entrySet()) {
                ((Field) value.getKey()).set(node, value.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
