/*
 * Holds flags for showing a cell's value as an image, as HTML or as a download, and for whether
 * printing includes the cell's content and background. readAttr and writeXML use the same
 * attribute names.
 */
package com.fr.report.cell.cellattr;

import com.fr.stable.xml.XMLableReader;
import com.fr.stable.xml.XMLPrintWriter;

import java.io.Serializable;

/**
 * How a cell's value is shown and printed.
 */
public class CellGUIAttr implements Cloneable, Serializable {
	private boolean showAsImage;
	private boolean showAsHTML;
	private boolean showAsDownload;
	/**
	 * Both print flags default to true, so a cell prints fully unless told otherwise. In print
	 * mode PagePainter skips whichever part has its flag set to false.
	 */
	private boolean printContent = true;
	private boolean printBackground = true;

	public CellGUIAttr() {
	}

	public boolean isPrintBackground() {
		return printBackground;
	}

	public boolean isPrintContent() {
		return printContent;
	}

	public boolean isShowAsDownload() {
		return showAsDownload;
	}

	public boolean isShowAsHTML() {
		return showAsHTML;
	}

	public boolean isShowAsImage() {
		return showAsImage;
	}

	/**
	 * Reads the attributes of a CellGUIAttr tag.
	 */
	public void readAttr(XMLableReader reader) {
		showAsImage = reader.getAttrAsBoolean("showAsImage", false);
		showAsHTML = reader.getAttrAsBoolean("showAsHTML", false);
		showAsDownload = reader.getAttrAsBoolean("showAsDownload", false);
		// The defaults for missing attributes match the field defaults, so an empty tag reads the
		// same as new CellGUIAttr().
		printContent = reader.getAttrAsBoolean("printContent", true);
		printBackground = reader.getAttrAsBoolean("printBackground", true);
	}

	public void writeXML(XMLPrintWriter writer) {
		// All five flags are always written, including those that hold their default value.
		writer.startTAG("CellGUIAttr").attr("showAsImage", showAsImage).attr("showAsHTML", showAsHTML)
				.attr("showAsDownload", showAsDownload).attr("printContent", printContent)
				.attr("printBackground", printBackground).end();
	}
}
