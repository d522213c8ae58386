/*
 * Declares resolving the elements related to a ColumnRow, as an Object.
 */
package com.fr.stable.script;

import com.fr.stable.ColumnRow;

public interface CalculatorProvider {
	Object resolveRelateCellElements(ColumnRow columnRow);
}
