/*
 * Supplies the lists that ServerModule.start registers for the base web client: three services, no
 * weblet creators, the unit test scripts, and the script and style path lists. The desktop and
 * mobile script lists share one private base list and differ only in what is appended after it.
 * The style lists are built the same way, and the chart lists are empty. Each call builds new
 * arrays and, for services, new instances.
 */
package com.fr.module;

import com.fr.stable.ArrayUtils;
import com.fr.stable.web.WebletCreator;
import com.fr.stable.web.core.Service;
import com.fr.web.ut.JavaScriptUnitTestService;
import com.fr.web.ut.JavaScriptUnitTestSourceService;
import com.fr.web.ut.LayoutService;

public class BaseModule extends ServerModule {
	/**
	 * The order in this array is the order passed to ReportDispatcher.registerGroupService.
	 */
	public Service[] service4Register() {
		return new Service[]{
				new JavaScriptUnitTestService(),
				new JavaScriptUnitTestSourceService(),
				new LayoutService()
		};
	}

	@Override
	public WebletCreator[] webletCreator4Register() {
		// This is empty rather than null because start iterates over it with a for-each loop,
		// which would throw NullPointerException on null.
		return new WebletCreator[]{};
	}

	@Override
	public String[] getFiles4WebUnitTest() {
		return new String[]{
				"/com/fr/web/core/js/test.jquery.base.js",
				"/com/fr/web/core/js/test.jquery.ux.js",
				"/com/fr/web/core/js/test.widget.ux.js",
		};
	}

	/**
	 * The shared first part of both client script lists. ArrayUtils.addAll puts these 28 paths
	 * before the extras, so moving an entry here moves it in both registered lists.
	 */
	private String[] getCommonFiles4WebClient() {
		return new String[]{
				"/com/fr/web/load.js",
				"/com/fr/web/core/js/events.js",
				"/com/fr/web/core/js/jscroll.js",
				"/com/fr/web/core/js/jquery.base.js",
				"/com/fr/web/core/js/jquery.observer.js",
				"/com/fr/web/core/js/jquery.widget.js",
				"/com/fr/web/core/js/jquery.message.js",
				"/com/fr/web/core/js/jquery.bridge.mobile.js",
				"/com/fr/web/core/js/jLayout.js",
				"/com/fr/web/core/js/jquery.sizes.js",
				"/com/fr/web/core/js/jquery.jlayout.js",
				"/com/fr/web/core/js/jquery.caretInsert.js",
				"/com/fr/web/core/js/jquery.ux.date.js",
				"/com/fr/web/core/js/jquery.tabs.js",
				"/com/fr/web/core/js/widget.menu.js",
				"/com/fr/web/core/js/widget.data.js",
				"/com/fr/web/core/js/widget/widget.quickbutton.js",
				"/com/fr/web/core/js/widget/widget.quicklist.js",
				"/com/fr/web/core/js/widget.container.js",
				"/com/fr/web/core/js/widget.baseeditor.js",
				"/com/fr/web/core/js/widget.button.js",
				"/com/fr/web/core/js/widget.synceditor.js",
				"/com/fr/web/core/js/widget.toolbar.js",
				"/com/fr/web/core/js/widget.plaineditor.js",
				"/com/fr/web/core/js/widget.triggereditor.js",
				"/com/fr/web/core/js/widget.fileeditor.js",
				"/com/fr/web/core/js/widget.layout.js",
				"/com/fr/web/core/js/jquery.tools.js",
		};
	}

	@Override
	public String[] getFiles4WebClient() {
		// The desktop list holds the 28 shared paths followed by six form editor scripts, 34
		// entries in all.
		return (String[]) ArrayUtils.addAll(getCommonFiles4WebClient(), new String[]{
				"/com/fr/web/core/js/widget.comboboxeditor.js",
				"/com/fr/web/core/js/widget.checkboxeditor.js",
				"/com/fr/web/core/js/widget.treecomboboxeditor.js",
				"/com/fr/web/core/js/widget.datetimeeditor.js",
				"/com/fr/web/core/js/widget.checkboxgroup.js",
				"/com/fr/web/core/js/widget.radiogroup.js",
		});
	}

	@Override
	public String[] getChartFiles4WebClient() {
		// Returns the shared empty constant, so no chart scripts are registered for either browser
		// case.
		return ArrayUtils.EMPTY_STRING_ARRAY;
	}

	@Override
	public String[] getChartFiles4IEWebClient() {
		return ArrayUtils.EMPTY_STRING_ARRAY;
	}

	@Override
	public String[] getFiles4MobileWebClient() {
		// The mobile list holds the shared paths plus one mobile widget script, 29 entries in all;
		// the six editor scripts of the desktop list are left out.
		return (String[]) ArrayUtils.addAll(getCommonFiles4WebClient(), new String[]{
				"/com/fr/web/mobile/core/js/mobile.widget.ux.js",
		});
	}

	/**
	 * The shared first part of both style lists; the desktop client uses it whole.
	 */
	private String[] getCommonCSSFiles4WebClient() {
		return new String[]{
				"/com/fr/web/core/css/widget/basic/widget.quickbutton.css",
				"/com/fr/web/core/css/widget/basic/widget.quicklist.css",
				"/com/fr/web/core/css/page.css",
				"/com/fr/web/core/css/widget/fr.form.widget.css",
				"/com/fr/web/core/css/jquery.tabs.css",
				"/com/fr/web/core/css/jquery.menu.css",
				"/com/fr/web/core/css/jquery.ux.css",
				"/com/fr/web/core/css/fr.widget.default.css",
				"/com/fr/web/core/css/widget/basic/widget.container.css",
				"/com/fr/web/core/css/widget/basic/widget.button.css",
				"/com/fr/web/core/css/widget/basic/widget.synceditor.css",
				"/com/fr/web/core/css/widget/basic/widget.plaineditor.css",
				"/com/fr/web/core/css/widget/basic/widget.layout.css",
				"/com/fr/web/core/css/widget/basic/widget.fileeditor.css",
				"/com/fr/web/core/css/widget/basic/widget.checkboxeditor.css",
				"/com/fr/web/core/css/widget/basic/widget.comboboxeditor.css",
				"/com/fr/web/core/css/widget/basic/widget.datetimeeditor.css",
				"/com/fr/web/core/css/widget/basic/widget.treeeditor.css",
		};
	}

	@Override
	public String[] getCssFiles4WebClient() {
		return getCommonCSSFiles4WebClient();
	}

	@Override
	public String[] getCssFiles4MobileWebClient() {
		// The mobile entries are appended after the shared list and include the picker and mobile
		// widget styles.
		return (String[]) ArrayUtils.addAll(getCommonCSSFiles4WebClient(),
				new String[]{
						"/com/fr/web/core/css/widget/basic/widget.quickbutton.css",
						"/com/fr/web/mobile/core/css/picker/mobiscroll.css",
						"/com/fr/web/mobile/core/css/mobile.widget.css",
				}
		);
	}

}
