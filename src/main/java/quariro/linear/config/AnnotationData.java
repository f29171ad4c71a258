package quariro.linear.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public field as a config property. The type must match the field. Bounds are inclusive:
 * min/max apply to INT, minD/maxD to DOUBLE.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AnnotationData
{
    PropertyType type();

    String description();

    int min() default Integer.MIN_VALUE;

    int max() default Integer.MAX_VALUE;

    double minD() default -Double.MAX_VALUE;

    double maxD() default Double.MAX_VALUE;
}
