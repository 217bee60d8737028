/*
 * Declares a factory method that returns an UndefinedActionConfigBuilder.
 */
package com.ur.polyscope.gripper.internal.gripper.program.config;

public interface UndefinedConfigBuilderFactory {

    UndefinedActionConfigBuilder createUndefinedConfigBuilder();
}
