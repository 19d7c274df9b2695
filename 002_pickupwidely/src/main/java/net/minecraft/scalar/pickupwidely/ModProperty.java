/*
 * Marks a public static field of the mod class as a config entry with its default value and an
 * optional comment; ModConfig reads it at runtime.
 */
package net.minecraft.scalar.pickupwidely;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ModProperty {
	String defaultString() default "";
	boolean defaultBoolean() default false;
	double defaultDouble() default 0.0D;
	int defaultInt() default 0;
	String comment() default "";
}
