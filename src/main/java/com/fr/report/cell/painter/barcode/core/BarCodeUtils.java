package com.fr.report.cell.painter.barcode.core;

import com.fr.report.cell.cellattr.BarcodeAttr;
import com.fr.report.cell.painter.barcode.BarcodeException;
import com.fr.report.cell.painter.barcode.BarcodeImpl;

public class BarCodeUtils {
	public static BarcodeImpl getBarcodeImpl(BarcodeAttr arg0, String arg1) throws BarcodeException {
		throw new UnsupportedOperationException("SKELETON");
	}
}
