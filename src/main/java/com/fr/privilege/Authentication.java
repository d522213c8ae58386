package com.fr.privilege;

/**
 * What a sign-in keeps in the HTTP session: who is signed in.
 */
public abstract class Authentication {
	/**
	 * True for the super manager, who may do everything.
	 */
	public abstract boolean isRoot();
}
