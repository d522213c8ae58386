/*
 * Declares getResolution, an int reported by the implementation.
 */
package com.fr.stable.web;

public interface Repository {
	int getResolution();
}
