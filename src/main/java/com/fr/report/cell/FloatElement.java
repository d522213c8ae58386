/*
 * Exposes a floating element's style and value through two getters.
 */
package com.fr.report.cell;

import com.fr.base.Style;

public interface FloatElement {
	Style getStyle();

	Object getValue();
}
