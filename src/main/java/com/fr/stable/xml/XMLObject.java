package com.fr.stable.xml;

/**
 * A reader that keeps the object it reads.
 */
public abstract class XMLObject implements XMLReadable {
	protected Object obj;

	public XMLObject(Object obj) {
		this.obj = obj;
	}

	public Object getObject() {
		return obj;
	}
}
