package com.fr.fs.control;

public class ModuleControl {
	public static ModuleControl getInstance() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean hasFSTitlePrivilege(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
