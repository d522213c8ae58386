/*
 * A checked exception that BarCodeUtils throws when a value cannot be encoded.
 */
package com.fr.report.cell.painter.barcode;

public class BarcodeException extends Exception {
	public BarcodeException() {
	}

	public BarcodeException(String message) {
		super(message);
	}
}
