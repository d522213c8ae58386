/*
 * Hands out a new DAOSession on each call; a session keeps no state of its own.
 */
package com.fr.fs.schedule;

public class ScheduleContext {
	public static DAOSession createDAOSession() {
		return new DAOSession();
	}
}
