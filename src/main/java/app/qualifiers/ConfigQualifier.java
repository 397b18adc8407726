/*
 * Qualifier annotation for parameters, methods and fields, letting injection tell apart bindings
 * of one type.
 */
package app.qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Qualifier
public @interface ConfigQualifier {}
