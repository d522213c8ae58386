/*
 * Declares RelationFCMapper, a public class with no fields or methods.
 */
package com.fr.data.dao;

public class RelationFCMapper {

}
