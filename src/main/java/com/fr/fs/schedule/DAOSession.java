package com.fr.fs.schedule;

import com.fr.fs.dao.DaoAccess;

/**
 * A session on the platform store.
 */
public class DAOSession {
	/**
	 * The stored record of this class and id, or null.
	 */
	public Object load(Class clazz, long id) {
		return DaoAccess.getInstance().load(clazz, id);
	}
}
