package classinfo;

/** Marks a class of this library. */
public @interface ClassMarker {
}
