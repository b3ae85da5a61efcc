package metainfo;

/** Marks an annotation type of this library. */
public @interface AnnotationMarker {
}
