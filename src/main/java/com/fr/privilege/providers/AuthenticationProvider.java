/*
 * Marker type for the authentication provider that PrivilegeManager holds.
 */
package com.fr.privilege.providers;

public interface AuthenticationProvider {

}
