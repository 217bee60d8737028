// Stand-in for the host's AbstractGenerationBundleActivator: a bundle activator that determines the robot generation on start.
package com.ur.polyscope.platform.api;

import java.util.Locale;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The generation is G5 unless the system property {@code generation} says G3; the host publishes
 * it as {@code polyscope.generation} (g3 or g5), which chooses the icon set.
 */
public abstract class AbstractGenerationBundleActivator implements BundleActivator {

    private GenerationService.Generation generation;

    @Override
    public void start(BundleContext context) {
        String property = System.getProperty("generation", "");
        generation = "G3".equalsIgnoreCase(property.trim())
                ? GenerationService.Generation.G3
                : GenerationService.Generation.G5;
        System.setProperty("polyscope.generation", generation.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public void stop(BundleContext context) {
    }

    /** The generation found by {@link #start}; null before start. */
    protected GenerationService.Generation getGeneration() {
        return generation;
    }
}
