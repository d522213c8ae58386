/*
 * Spools query rows to a temporary file as serialized arrays and keeps only each row's byte offset
 * in memory. The base class's load calls addRow once per row, and getValueAt calls getRow. release
 * closes and deletes the file and clears the loaded state, so the next use runs the query again.
 */
package com.fr.data.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a query spooled to a temporary file; only where each row starts is kept in
 * memory.
 */
public class DiskCacheDBDataModel extends AbstractDBDataModel {
	private File file;
	private RandomAccessFile data;
	private List offsets = new ArrayList();

	public DiskCacheDBDataModel(Connection database, String sql) {
		super(database, sql);
	}

	protected void addRow(Object[] row) throws Exception {
		// The file is created on the first row, so a query that returns no rows creates no file.
		if (data == null) {
			file = File.createTempFile("fr_rows", ".tmp");
			file.deleteOnExit();
			data = new RandomAccessFile(file, "rw");
		}
		for (int i = 0; i < row.length; i++) {
			if (row[i] != null && !(row[i] instanceof Serializable)) {
				// A value that is not Serializable is stored as its text, because writeObject
				// would otherwise throw.
				row[i] = row[i].toString();
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(row);
		out.close();
		// A row starts where the file ended before it was written; getRow reads up to the next
		// offset, or up to the file's end for the last row.
		offsets.add(new Long(data.length()));
		data.seek(data.length());
		data.write(bytes.toByteArray());
	}

	protected synchronized Object[] getRow(int row) throws Exception {
		long start = ((Long) offsets.get(row)).longValue();
		long end = row + 1 < offsets.size() ? ((Long) offsets.get(row + 1)).longValue() : data.length();
		byte[] bytes = new byte[(int) (end - start)];
		data.seek(start);
		data.readFully(bytes);
		return (Object[]) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
	}

	/**
	 * Deletes the file.
	 */
	public synchronized void release() throws Exception {
		if (data != null) {
			data.close();
			file.delete();
			data = null;
		}
		offsets.clear();
		unload();
	}
}
