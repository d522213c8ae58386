/*
 * Page attributes of a report that tell only whether they are unused.
 */
package com.fr.base.page;

public interface ReportPageAttrProvider {
	boolean isUnUsed();
}
