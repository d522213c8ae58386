package com.fr.fs.schedule;

import com.fr.fs.dao.DaoAccess;
import com.fr.stable.xml.XMLable;

/**
 * A session on the platform store.
 */
public class DAOSession {
	/**
	 * The stored record of this class and id, or null. A record that can be cloned is given as
	 * a copy, so that what the caller changes stays out of the store.
	 */
	public Object load(Class clazz, long id) {
		Object record = DaoAccess.getInstance().load(clazz, id);
		if (record instanceof XMLable) {
			try {
				return ((XMLable) record).clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}
		return record;
	}
}
