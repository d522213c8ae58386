package com.fr.data.dao;

/**
 * A role's privilege on one object of a plate: the object's id.
 */
public class RelationObject {
	private long objectId;

	public RelationObject(long objectId) {
		this.objectId = objectId;
	}

	public long getObjectId() {
		return objectId;
	}
}
