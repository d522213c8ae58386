/*
 * Declares getRelatedColumnRows; ColumnRow returns only itself.
 */
package com.fr.stable;

public interface ColumnRowRelated {
	ColumnRow[] getRelatedColumnRows();
}
