/*
 * Empty package-private interface that carries the TypeMarker annotation and declares no members.
 */
package retrofit2.converter.moshi;

import typeinfo.TypeMarker;

@TypeMarker
interface d_2 {
}
