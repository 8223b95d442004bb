package annotations;

import java.lang.annotation.Annotation;

/**
 * A set of annotations looked up by their type.
 */
public interface AnnotationLookup {
    <A extends Annotation> A get(Class<A> annotationClass);

    boolean containsAnyAnnotation(Class<? extends Annotation>[] annotationClasses);

    int size();
}
