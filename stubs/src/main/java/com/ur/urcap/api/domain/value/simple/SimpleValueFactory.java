// Stand-in for the host API's SimpleValueFactory: makes simple values such as lengths and angles.

package com.ur.urcap.api.domain.value.simple;

/**
 * Declares no factory methods, unlike the real SimpleValueFactory, which creates lengths, angles
 * and other values.
 */
public interface SimpleValueFactory {
}
