/*
 * Hands out gripper action configuration builders, each fetched from an injected Provider, and
 * builds an undefined configuration. Every create method calls get on its Provider, so whether
 * callers share a builder instance depends on how that provider is scoped, not on this class. The
 * undefined builder is reachable both built and unbuilt.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.program.config.UndefinedActionConfigBuilder;
import com.ur.polyscope.gripper.internal.gripper.program.config.UndefinedConfigBuilderFactory;
import com.ur.urcap.api.contribution.driver.gripper.conformant.GripperNodeConfigBuilders;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripActionConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.GripperNodeConfig;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.ReleaseActionConfigBuilder;

import javax.inject.Provider;

/**
 * Implementing both interfaces lets one injected object serve the public grip and release builders
 * and the internal undefined builder from the same set of providers.
 */
public class GripperNodeConfigBuildersImpl implements GripperNodeConfigBuilders, UndefinedConfigBuilderFactory {
	private final Provider<GripActionConfigBuilder> gripperGripConfigBuilderProvider;
	private final Provider<ReleaseActionConfigBuilder> gripperReleaseConfigBuilderProvider;
	private final Provider<UndefinedActionConfigBuilder> gripperUndefinedConfigBuilderProvider;

	@javax.inject.Inject
	public GripperNodeConfigBuildersImpl(final Provider<GripActionConfigBuilder> gripperGripConfigBuilderProvider,
                                         final Provider<ReleaseActionConfigBuilder> gripperReleaseConfigBuilderProvider,
                                         final Provider<UndefinedActionConfigBuilder> gripperUndefinedConfigBuilderProvider) {
		this.gripperGripConfigBuilderProvider = gripperGripConfigBuilderProvider;
		this.gripperReleaseConfigBuilderProvider = gripperReleaseConfigBuilderProvider;
		this.gripperUndefinedConfigBuilderProvider = gripperUndefinedConfigBuilderProvider;
	}

	@Override
	public GripActionConfigBuilder createGripActionConfigBuilder() {
		return gripperGripConfigBuilderProvider.get();
	}

	@Override
	public ReleaseActionConfigBuilder createReleaseActionConfigBuilder() {
		return gripperReleaseConfigBuilderProvider.get();
	}

	@Override
	public GripperNodeConfig createUndefinedConfig() {
		// Builds at once from a freshly obtained builder with nothing set, so the result carries
		// only the builder's starting state; use createUndefinedConfigBuilder to change settings
		// before building.
		return gripperUndefinedConfigBuilderProvider.get().build();
	}

	@Override
	public UndefinedActionConfigBuilder createUndefinedConfigBuilder() {
		// Returns the builder without building it; the caller must call build.
		return gripperUndefinedConfigBuilderProvider.get();
	}
}
