// Host stand-in: the installation the host keeps: one node per installation node service, with its screen and preamble.
package com.ur.polyscope.host;

import com.ur.polyscope.installation.urcap.proxy.DriverInstallationNodeContribution;
import com.ur.polyscope.installation.urcap.proxy.DriverInstallationNodeView;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.scriptwriter.urcap.URCapScriptWriter;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Creates the installation nodes in the host's order and gives the API they ask for.
 */
public class HostInstallation implements InstallationAPIProvider, InstallationAPI, SystemAPI, ValueFactoryProvider, PoseFactory {

    /** One installation node: its title, its screen and, unless it failed, its contribution. */
    public static final class Node {
        public final String title;
        public final JComponent screen;
        public final DataModelImpl model;
        public final InstallationNodeContribution contribution;

        Node(String title, JComponent screen, DataModelImpl model, InstallationNodeContribution contribution) {
            this.title = title;
            this.screen = screen;
            this.model = model;
            this.contribution = contribution;
        }
    }

    /** A pose in millimetres and radians. */
    static final class PoseImpl implements Pose {
        final double[] values;

        PoseImpl(double... values) {
            this.values = values;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "p[%.1f mm, %.1f mm, %.1f mm, %.4f, %.4f, %.4f]",
                    values[0], values[1], values[2], values[3], values[4], values[5]);
        }
    }

    private final List<Node> nodes = new ArrayList<>();
    private final Locale locale;
    private final SystemSettings systemSettings;
    private final ExceptionHandling exceptionHandling;

    public HostInstallation(Locale locale, SystemSettings systemSettings, ExceptionHandling exceptionHandling) {
        this.locale = locale;
        this.systemSettings = systemSettings;
        this.exceptionHandling = exceptionHandling;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    /**
     * Creates the node of the service: configureContribution, getTitle, createView, then
     * createInstallationNode with a fresh data model. A failure gets the error screen.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Node add(SwingInstallationNodeService service) {
        String title = service.getClass().getSimpleName();
        DataModelImpl model = new DataModelImpl();
        try {
            service.configureContribution(new ContributionConfiguration() { });
            title = service.getTitle(locale);
            SwingInstallationNodeView view = service.createView(new ViewAPIProvider() { });
            InstallationNodeContribution contribution = service.createInstallationNode(this, view, model, new com.ur.urcap.api.contribution.installation.CreationContext() { });
            JPanel screen = new JPanel(new BorderLayout());
            if (view instanceof DriverInstallationNodeView) {
                ((DriverInstallationNodeView) view).buildUI(screen, (DriverInstallationNodeContribution) contribution);
            }
            nodes.add(new Node(title, screen, model, contribution));
        } catch (RuntimeException e) {
            nodes.add(new Node(title, errorPanel(exceptionHandling, e, HostInstallation.class, service.getClass()), model, null));
        }
        return nodes.get(nodes.size() - 1);
    }

    /**
     * The host's error screen for a plug-in's failure: its stack trace cut at the frame where the
     * host (the caller class) called into the plug-in.
     */
    static URCapErrorPanel errorPanel(ExceptionHandling exceptionHandling, Throwable e, Class<?> caller, Class<?> contributor) {
        StackTraceElement entryPoint = null;
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(caller.getName())) {
                entryPoint = frame;
                break;
            }
        }
        URCapErrorPanel error = new URCapErrorPanel();
        error.setStackTrace(exceptionHandling.getStackTraceOutsidePolyScope(e, entryPoint));
        error.setMetadataFromClass(contributor);
        return error;
    }

    /** Each installation node's preamble, in the order the nodes were created. */
    public void writePreambles(ScriptWriter writer) {
        for (Node node : nodes) {
            if (node.contribution instanceof DriverInstallationNodeContribution) {
                ((DriverInstallationNodeContribution) node.contribution).generatePreamble(new URCapScriptWriter(writer));
            }
        }
    }

    @Override
    public InstallationAPI getInstallationAPI() {
        return this;
    }

    @Override
    public SystemAPI getSystemAPI() {
        return this;
    }

    @Override
    public SystemSettings getSystemSettings() {
        return systemSettings;
    }

    @Override
    public CapabilityManager getCapabilityManager() {
        return new CapabilityManager() { };
    }

    @Override
    public ValueFactoryProvider getValueFactoryProvider() {
        return this;
    }

    @Override
    public IOModel getIOModel() {
        return new IOModel() { };
    }

    @Override
    public <T extends InstallationNodeContribution> T getInstallationNode(Class<T> type) {
        for (Node node : nodes) {
            if (type.isInstance(node.contribution)) {
                return type.cast(node.contribution);
            }
        }
        return null;
    }

    @Override
    public ResourceModel getResourceModel() {
        return new ResourceModel() { };
    }

    @Override
    public ControllableResourceModel getControllableResourceModel() {
        return new ControllableResourceModel() { };
    }

    @Override
    public PoseFactory getPoseFactory() {
        return this;
    }

    @Override
    public SimpleValueFactory getSimpleValueFactory() {
        return new SimpleValueFactory() { };
    }

    @Override
    public Pose createPose(double x, double y, double z, double rx, double ry, double rz, Length.Unit lengthUnit, Angle.Unit angleUnit) {
        double mm = ((com.ur.polyscope.valueobjects.Length) com.ur.polyscope.valueobjects.Length.from(1, lengthUnit)).getAs(Length.Unit.MM);
        double rad = angleUnit == Angle.Unit.DEG ? Math.PI / 180 : 1;
        return new PoseImpl(x * mm, y * mm, z * mm, rx * rad, ry * rad, rz * rad);
    }
}
