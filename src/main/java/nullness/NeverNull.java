package nullness;

/** The annotated value, parameter or result is never null. */
public @interface NeverNull {
}
