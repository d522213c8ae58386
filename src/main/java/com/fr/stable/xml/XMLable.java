/*
 * Objects that read and write their own XML and can be cloned and serialized.
 */
package com.fr.stable.xml;

import java.io.Serializable;

public interface XMLable extends XMLReadable, Cloneable, Serializable {
	Object clone() throws CloneNotSupportedException;

	void writeXML(XMLPrintWriter writer);
}
