package com.fr.fs.cache;

/**
 * An entry's key in the caches: its entry type and id. Two keys are equal by type and id alone,
 * so a grant that also keeps its view and authorized flags is found by a plain key.
 */
public class EntryTypeAndID {
	private int type;
	private long id;
	private boolean view;
	private boolean authorized;

	private EntryTypeAndID(int type, long id, boolean view, boolean authorized) {
		this.type = type;
		this.id = id;
		this.view = view;
		this.authorized = authorized;
	}

	public static EntryTypeAndID getInstance(int type, long id) {
		return new EntryTypeAndID(type, id, false, false);
	}

	public static EntryTypeAndID getInstance(int type, long id, boolean view, boolean authorized) {
		return new EntryTypeAndID(type, id, view, authorized);
	}

	public boolean isView() {
		return view;
	}

	public boolean isAuthorized() {
		return authorized;
	}

	public boolean equals(Object obj) {
		return obj instanceof EntryTypeAndID && ((EntryTypeAndID) obj).type == type && ((EntryTypeAndID) obj).id == id;
	}

	public int hashCode() {
		return 31 * type + (int) (id ^ (id >>> 32));
	}
}
