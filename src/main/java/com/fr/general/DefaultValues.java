/*
 * A class with a public no-argument constructor and no other members.
 */
package com.fr.general;

public class DefaultValues {
	public DefaultValues() {
	}
}
