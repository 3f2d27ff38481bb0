/*
 * Subtype of ClassNamesProvider that declares no methods of its own beyond the inherited one.
 */
package com.mivorio.dev700274.app749249;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {

}
