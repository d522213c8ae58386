package com.fr.data.dao;

import com.fr.general.ComparatorUtils;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stored record. Its stored properties (id among them) are its bean properties of a simple
 * type with both getter and setter; they are what the store writes, and by default what two
 * records of the same class are compared by.
 */
public abstract class DAOBean {
	private static final List SIMPLE_TYPES = Arrays.asList(new Class[]{
			String.class, long.class, Long.class, int.class, Integer.class, boolean.class, Boolean.class});

	protected long id;

	public DAOBean() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The stored properties of a record class (PropertyDescriptors, by name).
	 */
	public static List getStoredProperties(Class clazz) {
		List list = new ArrayList();
		try {
			PropertyDescriptor[] pds = Introspector.getBeanInfo(clazz).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				if (pds[i].getReadMethod() != null && pds[i].getWriteMethod() != null
						&& SIMPLE_TYPES.contains(pds[i].getPropertyType())) {
					list.add(pds[i]);
				}
			}
		} catch (IntrospectionException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	private Object[] storedValues() {
		List pds = getStoredProperties(getClass());
		Object[] values = new Object[pds.size()];
		try {
			for (int i = 0; i < values.length; i++) {
				values[i] = ((PropertyDescriptor) pds.get(i)).getReadMethod().invoke(this);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/**
	 * Same class and equal stored properties.
	 */
	public boolean equals4Properties(Object obj) {
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		Object[] mine = storedValues();
		Object[] other = ((DAOBean) obj).storedValues();
		for (int i = 0; i < mine.length; i++) {
			if (!ComparatorUtils.equals(mine[i], other[i])) {
				return false;
			}
		}
		return true;
	}

	protected int hashCode4Properties() {
		return Arrays.hashCode(storedValues());
	}

	public boolean equals(Object obj) {
		return equals4Properties(obj);
	}

	public int hashCode() {
		return hashCode4Properties();
	}
}
