package com.fr.data.impl;

import com.fr.general.data.DataModel;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class AutoParentBuilderTest {
	@Test
	public void parentIdsByCodeLength() throws Exception {
		final String[] ids = {"01", "0101", "0102", "010201", "02", "03"};
		DataModel model = new DataModel() {
			public int getColumnCount() {
				return 2;
			}

			public String getColumnName(int column) {
				return "C" + column;
			}

			public int getRowCount() {
				return ids.length;
			}

			public Object getValueAt(int row, int column) {
				return column == 1 ? ids[row] : null;
			}

			public boolean hasRow(int row) {
				return row < ids.length;
			}

			public void release() {
			}
		};
		AutoParentBuilder builder = new AutoParentBuilder();
		builder.setDataModel(model);
		builder.setMarkField(1);
		String[] parents = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parents[i] = builder.getParentId(i);
		}
		assertEquals(Arrays.asList(null, "01", "01", "0102", null, null), Arrays.asList(parents));
	}
}
