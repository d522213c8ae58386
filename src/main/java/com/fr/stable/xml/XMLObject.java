package com.fr.stable.xml;

public abstract class XMLObject implements XMLReadable {
	protected Object obj;

	public XMLObject(Object arg0) {
	}

	public Object getObject() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
