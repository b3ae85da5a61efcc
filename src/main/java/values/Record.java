/*
 * Value holder of two strings and an int, assigned once in the constructor without validation, so
 * null strings are accepted.
 */
package values;

import classinfo.ClassMarker;

@ClassMarker
public class Record {
    public final String first;
    public final String second;
    public final int count;
    public Record(String first, String second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
