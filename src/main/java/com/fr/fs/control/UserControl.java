package com.fr.fs.control;

import com.fr.fs.base.entity.User;
import java.util.Set;
import org.json.JSONArray;

public class UserControl {
	public static UserControl getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Set getAllModulePrivileges(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public JSONArray getFavoriteNodesInfo(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public long getSuperManagerID() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public User getUser(Long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Long getUser(String arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
