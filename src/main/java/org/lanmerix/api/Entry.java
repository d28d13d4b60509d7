/*
 * Declares an empty interface with no methods for implementers to fulfil.
 */
package org.lanmerix.api;

public interface Entry {

}
