// Host stand-in: the toolbar the host keeps: one panel per toolbar service, built in the host's call order.
package com.ur.polyscope.host;

import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.urcap.api.contribution.toolbar.ToolbarConfiguration;
import com.ur.urcap.api.contribution.toolbar.ToolbarContext;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarContribution;
import com.ur.urcap.api.contribution.toolbar.swing.SwingToolbarService;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Creates each toolbar in the host's order: getIcon, configureContribution, createToolbar and
 * buildUI on a panel of the configured height; {@link #open(int)} and {@link #close(int)} call
 * openView and closeView while a toolbar is shown.
 */
public class HostToolbar {

    /** The width the host gives every toolbar panel. */
    public static final int TOOLBAR_WIDTH = 400;

    /** The height a toolbar gets when its service sets none. */
    public static final int DEFAULT_HEIGHT = 420;

    /** One toolbar: its title, icon, height, panel and, unless it failed, its contribution. */
    public static final class Toolbar {
        public final String title;
        public final Icon icon;
        public final int height;
        public final JPanel panel;
        public final SwingToolbarContribution contribution;

        Toolbar(String title, Icon icon, int height, JPanel panel, SwingToolbarContribution contribution) {
            this.title = title;
            this.icon = icon;
            this.height = height;
            this.panel = panel;
            this.contribution = contribution;
        }
    }

    private final List<Toolbar> toolbars = new ArrayList<>();
    private final ExceptionHandling exceptionHandling;

    /** Creates the toolbar of every toolbar service the host has. */
    public HostToolbar(HostRunner host) {
        this.exceptionHandling = host.getInjector().get(ExceptionHandling.class);
        for (SwingToolbarService service : host.services(SwingToolbarService.class)) {
            add(service);
        }
    }

    public List<Toolbar> getToolbars() {
        return toolbars;
    }

    /**
     * Creates the toolbar of the service: getIcon, configureContribution, createToolbar, then
     * buildUI on a panel of the configured height. A failure gets the error screen.
     */
    public Toolbar add(SwingToolbarService service) {
        String title = URCapClassResolver.getURCapClass(service).getSimpleName();
        final int[] height = {DEFAULT_HEIGHT};
        JPanel panel = new JPanel(new BorderLayout());
        Icon icon = null;
        try {
            icon = service.getIcon();
            service.configureContribution(new ToolbarConfiguration() {
                @Override
                public void setToolbarHeight(int toolbarHeight) {
                    height[0] = toolbarHeight;
                }
            });
            SwingToolbarContribution contribution = service.createToolbar(new ToolbarContext() { });
            Dimension size = new Dimension(TOOLBAR_WIDTH, height[0]);
            panel.setSize(size);
            panel.setPreferredSize(size);
            contribution.buildUI(panel);
            toolbars.add(new Toolbar(title, icon, height[0], panel, contribution));
        } catch (RuntimeException e) {
            panel.removeAll();
            panel.add(HostInstallation.errorPanel(exceptionHandling, e, HostToolbar.class, URCapClassResolver.getURCapClass(service)));
            toolbars.add(new Toolbar(title, icon, height[0], panel, null));
        }
        return toolbars.get(toolbars.size() - 1);
    }

    /** The toolbar at index i is shown: openView. */
    public void open(int i) {
        SwingToolbarContribution contribution = toolbars.get(i).contribution;
        if (contribution != null) {
            contribution.openView();
        }
    }

    /** The toolbar at index i is hidden: closeView. */
    public void close(int i) {
        SwingToolbarContribution contribution = toolbars.get(i).contribution;
        if (contribution != null) {
            contribution.closeView();
        }
    }
}
