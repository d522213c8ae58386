/*
 * Authentication provider with no behaviour beyond the marker type.
 */
package com.fr.privilege.providers.dao;

import com.fr.privilege.providers.AuthenticationProvider;

public class DaoAuthenticationProvider implements AuthenticationProvider {

}
