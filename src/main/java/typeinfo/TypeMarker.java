package typeinfo;

/** Marks a type of this library. */
public @interface TypeMarker {
}
