package com.fr.base;

import com.fr.stable.ColumnRow;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import com.fr.write.config.DMLConfig;
import java.io.OutputStream;

public class BaseXMLUtils {
	public static DMLConfig readDMLConfig(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Object readObject(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static Parameter readParameter(XMLableReader arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void writeColumnRow(XMLPrintWriter arg0, ColumnRow arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void writeObject(XMLPrintWriter arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static void writeXMLFile(OutputStream arg0, Object arg1) {
		throw new UnsupportedOperationException("SKELETON");
	}
}
