/*
 * An empty class with no fields or methods, so its instances hold no data.
 */
package com.fr.fs.base.entity;

public class RoleDepAndCRolePrivilege {

}
