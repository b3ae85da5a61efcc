/*
 * Marker annotation with no elements, usable on types, fields, methods and constructors; its
 * retention defaults to class-file.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import metainfo.AnnotationMarker;

@Target({ ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR })
@AnnotationMarker
public @interface Tagged {

}
