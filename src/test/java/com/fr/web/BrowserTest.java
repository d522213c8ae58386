/*
 * Checks how Browser classifies a request from its User-Agent header and its __boxModel__
 * parameter. It also checks the rendering and download capabilities each browser then reports. The
 * agents are old IE in quirks mode, a mobile WebKit, an old iPad WebKit, Firefox, an unknown
 * crawler, and no header at all. Download names are URL-encoded for IE and sent as UTF-8 bytes
 * read as ISO8859-1 for Gecko.
 */
package com.fr.web;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import javax.servlet.http.HttpServletRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Browser detection from real user-agent strings.
 */
public class BrowserTest {
	/**
	 * Fakes a request through a dynamic proxy. getHeader returns the user agent whichever header
	 * is asked for, and getParameter returns boxModel only for __boxModel__. Every other call
	 * returns null.
	 */
	private static Browser resolve(final String userAgent, final String boxModel) {
		return Browser.resolve((HttpServletRequest) Proxy.newProxyInstance(BrowserTest.class.getClassLoader(),
				new Class[]{HttpServletRequest.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getHeader".equals(method.getName()) ? userAgent
								: "getParameter".equals(method.getName()) && "__boxModel__".equals(args[0]) ? boxModel : null;
					}
				}));
	}

	@Test
	public void capabilitiesFollowTheBrowserAndItsVersion() {
		// IE 8 together with a boxModel of "false" gives quirks mode.
		Browser ie8 = resolve("Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0)", "false");
		assertTrue(ie8.isIE() && ie8.isLowIEVersion() && ie8.isQuirksModel());
		assertTrue(ie8.justDealWithTheHiddenRowsOfTail(false));
		assertTrue(ie8.countHiddenItemForSpan());
		assertFalse(ie8.supportGzip());
		assertFalse(ie8.supportIMAGEBase64Decode());

		// The version reported is the AppleWebKit number, 537.36, not the Chrome one.
		Browser chrome = resolve("Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36", null);
		assertEquals("webkit", chrome.getBrowser());
		assertEquals("537.36", chrome.getVersion());
		assertTrue(chrome.supportBoxModel() && chrome.supportCanvas() && chrome.needAdjustLineHeight());
		assertTrue(chrome.isMobile() && chrome.isAndroidBrowser() && !chrome.isIOSBrowser());

		// A WebKit as old as 533.0.1 is reported without canvas support.
		Browser oldSafari = resolve("Mozilla/5.0 (iPad; CPU OS 4_2 like Mac OS X) AppleWebKit/533.0.1 (KHTML, like Gecko)", null);
		assertFalse(oldSafari.supportCanvas());
		assertTrue(oldSafari.isIPadBrowser());

		Browser firefox = resolve("Mozilla/5.0 (X11; Linux x86_64; rv:121.0) Gecko/20100101 Firefox/121.0", "true");
		assertEquals("mozilla", firefox.getBrowser());
		assertEquals("121.0", firefox.getVersion());
		assertFalse(firefox.isNoBlurInImage());
		assertTrue(firefox.fixFrozenOffsetByBorder() && firefox.supportBoxModel());
		// An agent that matches no engine has no version but still reports canvas support.
		Browser crawler = resolve("Mozilla/5.0 (compatible; Crawler/2.1)", null);
		assertNull(crawler.getVersion());
		assertTrue(crawler.supportCanvas());

		// With no header the browser name is null, and the user agent becomes the text "null".
		Browser none = resolve(null, null);
		assertNull(none.getBrowser());
		assertEquals("null", none.getUserAgent());
	}

	@Test
	public void downloadNamesAreEncodedPerBrowser() throws Exception {
		// IE gets URL encoding: the space becomes + and the CJK character becomes its UTF-8 bytes
		// in %XX form.
		assertEquals("a+b%E6%8A%A5.doc", resolve("Mozilla/4.0 (compatible; MSIE 7.0)", null).getEncodedFileName4Download("a b\u62a5.doc"));
		// Gecko gets the UTF-8 bytes of the name reinterpreted as ISO8859-1 characters.
		assertEquals(new String("\u62a5.doc".getBytes("UTF-8"), "ISO8859-1"),
				resolve("Mozilla/5.0 (X11; rv:121.0) Gecko", null).getEncodedFileName4Download("\u62a5.doc"));
	}
}
