/*
 * Report settings giving the background and the header and footer heights.
 */
package com.fr.base.page;

import com.fr.general.Background;
import com.fr.stable.unit.UNIT;

public interface ReportSettingsProvider {
	Background getBackground();

	UNIT getFooterHeight();

	UNIT getHeaderHeight();
}
