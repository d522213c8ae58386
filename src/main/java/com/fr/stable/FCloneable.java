/*
 * Declares clone as public, so copies can be made through this interface type.
 */
package com.fr.stable;

public interface FCloneable {
	Object clone();
}
