// Stand-in for the host's StringNotNullOrEmpty annotation: marks a String parameter that must not be null or empty.
package com.ur.polyscope.valueobjects.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface StringNotNullOrEmpty {
}
