// Stand-in (stubs/): an addition of the vendor's bundled iText that the real iText 2.1.7 lacks.
package com.fr.third.com.lowagie.text;

import com.lowagie.text.BadElementException;
import com.lowagie.text.rtf.RtfBasicElement;
import com.lowagie.text.rtf.document.RtfDocument;
import com.lowagie.text.rtf.table.RtfTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's bundled iText additions to <code>Table</code>: the real table plus
 * {@link #getRow(int)}, whose height is written into the RTF. The RTF writer takes the table as it
 * is (it is an {@link RtfBasicElement}) and it writes itself as the real <code>RtfTable</code>
 * does, with <code>\trrh</code> added to the definition of every row that has a height.
 */
public class Table extends com.lowagie.text.Table implements RtfBasicElement {
	private List rowHeights = new ArrayList();
	private RtfDocument document;
	private boolean inTable;
	private boolean inHeader;

	public Table(int columns, int rows) throws BadElementException {
		super(columns, rows);
	}

	/**
	 * @param index 行号
	 * @return 该行, 用来设置行高
	 */
	public Row getRow(int index) {
		while (rowHeights.size() <= index) {
			rowHeights.add(new Row());
		}
		return (Row) rowHeights.get(index);
	}

	public boolean deleteRow(int row) {
		boolean deleted = super.deleteRow(row);
		if (deleted && row < rowHeights.size()) {
			rowHeights.remove(row);
		}
		return deleted;
	}

	public void setRtfDocument(RtfDocument doc) {
		this.document = doc;
	}

	public void setInTable(boolean inTable) {
		this.inTable = inTable;
	}

	public void setInHeader(boolean inHeader) {
		this.inHeader = inHeader;
	}

	/**
	 * Writes the real RtfTable and puts <code>\trrh</code> behind each <code>\trowd</code>; a row
	 * ends with <code>\row</code>. Escaped characters (<code>\\ \{ \}</code>) are passed over.
	 */
	public void writeContent(OutputStream out) throws IOException {
		RtfTable rtfTable = new RtfTable(document, this);
		rtfTable.setInTable(inTable);
		rtfTable.setInHeader(inHeader);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		rtfTable.writeContent(buf);
		byte[] rtf = buf.toByteArray();
		int row = 0;
		int i = 0;
		while (i < rtf.length) {
			if (rtf[i] != '\\' || i + 1 >= rtf.length || !Character.isLetter((char) rtf[i + 1])) {
				int len = rtf[i] == '\\' && i + 1 < rtf.length ? 2 : 1;
				out.write(rtf, i, len);
				i += len;
				continue;
			}
			int end = i + 1;
			while (end < rtf.length && Character.isLetter((char) rtf[end])) {
				end++;
			}
			String word = new String(rtf, i + 1, end - i - 1, "ISO-8859-1");
			out.write(rtf, i, end - i);
			i = end;
			if ("trowd".equals(word) && row < rowHeights.size() && ((Row) rowHeights.get(row)).height != 0) {
				out.write(("\\trrh" + ((Row) rowHeights.get(row)).height).getBytes("ISO-8859-1"));
			} else if ("row".equals(word)) {
				row++;
			}
		}
	}
}
