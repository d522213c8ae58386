/*
 * Marker type for the privilege filter that PrivilegeManager holds.
 */
package com.fr.privilege.base;

public interface PrivilegeFilter {

}
