/*
 * Declares ObjectTableMapper, a public class with no fields or methods.
 */
package com.fr.data.dao;

public class ObjectTableMapper {

}
