/*
 * A page painter with one convert step, taking and returning nothing.
 */
package com.fr.base.page;

public interface PagePainterProvider {
	void convert();
}
