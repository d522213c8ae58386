/*
 * Maps each user name to the path of the file made for that user in one run, and saves the map as
 * XML. addPath fills the map, writeXML writes one User element per entry, and readXML rebuilds the
 * map from those elements. clone gives a copy with its own map, so a copy loaded through
 * DAOSession can change without touching the stored record.
 */
package com.fr.fs.schedule;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The file made for each user in a run of a task (its usercpr.xml).
 */
public class ScheduleUserAndCPRFile implements XMLable {
	/**
	 * A LinkedHashMap keeps users in the order they were added, so writeXML writes them in that
	 * order. Adding the same name again replaces its path but keeps its place.
	 */
	private Map userPaths = new LinkedHashMap();

	public ScheduleUserAndCPRFile() {
	}

	public void addPath(String username, String path) {
		userPaths.put(username, path);
	}

	public boolean hasUser(String username) {
		return userPaths.containsKey(username);
	}

	public boolean isEmpty() {
		return userPaths.isEmpty();
	}

	/**
	 * &lt;User name="" path=""/&gt;...
	 */
	public void writeXML(XMLPrintWriter writer) {
		for (Iterator it = userPaths.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry)it.next();
			writer.startTAG("User").attr("name", (String)e.getKey()).attr("path", (String)e.getValue()).end();
		}
	}

	public void readXML(XMLableReader reader) {
		// Called once for each node read; only User children add an entry. A missing attribute is
		// read as null.
		if (reader.isChildNode() && "User".equals(reader.getTagName())) {
			userPaths.put(reader.getAttrAsString("name", null), reader.getAttrAsString("path", null));
		}
	}

	public Object clone() throws CloneNotSupportedException {
		ScheduleUserAndCPRFile cloned = (ScheduleUserAndCPRFile)super.clone();
		// The map is copied so that the copy and the original stay apart; the names and paths are
		// strings, so they can be shared.
		cloned.userPaths = new LinkedHashMap(userPaths);
		return cloned;
	}
}
