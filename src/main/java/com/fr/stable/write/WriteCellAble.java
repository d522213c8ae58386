/*
 * Declares a cell's original and current values, plus deleted and newly inserted flags.
 */
package com.fr.stable.write;

public interface WriteCellAble {
	Object getOriValue();

	Object getValue();

	boolean isDel();

	boolean isNewInsert();
}
