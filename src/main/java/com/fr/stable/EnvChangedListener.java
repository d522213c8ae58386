/*
 * Declares envChanged, a callback with no arguments and no result.
 */
package com.fr.stable;

public interface EnvChangedListener {
	void envChanged();
}
