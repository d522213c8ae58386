package com.fr.report.cell.cellattr;

public class BarcodeAttr {
	public BarcodeAttr() {
	}
}
