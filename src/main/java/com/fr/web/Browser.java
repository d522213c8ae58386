/*
 * Parses a request's User-Agent header into a browser family and version string, reads a
 * layout-mode flag from a request parameter, and answers rendering and download questions from
 * these. resolve is the only code that fills the fields, so every query assumes it ran first;
 * setBrowser can later replace the family. Most queries combine a family check with
 * versionLessThan or an exact match on the version text.
 */
package com.fr.web;

import com.fr.general.ComparatorUtils;
import com.fr.stable.html.Tag;
import com.fr.stable.web.BrowserProvider;
import com.fr.web.utils.WebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * 当前浏览器.
 */
public class Browser implements BrowserProvider {
    private String userAgent;
    /**
     * One of "webkit", "opera", "msie" or "mozilla", taken from group 1 of the first matching
     * pattern; null when none matched.
     */
    private String browser;
    /**
     * Group 2 of the matching pattern, e.g. "8.0"; null when nothing matched.
     */
    private String version;
    private boolean boxModel = true;//用于控制模板是否为混杂模式，当boxModel为false时，为混杂模式
    /**
     * Tried in array order and the first hit wins, so order sets precedence: an agent naming both
     * webkit and mozilla is classed webkit, and the mozilla pattern, which matches any agent
     * containing "mozilla", acts as the fallback.
     */
    private static Pattern[] uaPatterns = { Pattern.compile("(webkit)[ \\/]([\\w.]+)"),
            Pattern.compile("(opera)(?:.*version)?[ \\/]([\\w.]+)"),
            Pattern.compile("(msie) ([\\w.]+)"),
            Pattern.compile("(mozilla)(?:.*? rv:([\\w.]+))?") };

    public static Browser resolve(HttpServletRequest request) {
        // A missing header becomes the text "null", so userAgent is never null after resolve.
        String userAgent = String.valueOf(request.getHeader("user-agent"))
                .toLowerCase();
        Browser browser = new Browser();
        browser.userAgent = userAgent;
        // Example: "mozilla/4.0 (compatible; msie 8.0; windows nt 6.1)" fails the webkit and opera
        // patterns, then msie matches, giving browser "msie" and version "8.0".
        for (int i = 0; i < uaPatterns.length; i++) {
            Pattern pattern = uaPatterns[i];
            Matcher m = pattern.matcher(userAgent);
            if (m.find()) {
                browser.browser = m.group(1);
                browser.version = m.group(2);
                break;
            }
        }
        String boxModel = WebUtils.getHTTPRequestParameter(request,
                "__boxModel__");
        // Only the exact value "false" switches to quirks mode; an absent parameter or any other
        // value keeps boxModel true.
        if("false".equals(boxModel)){
            browser.boxModel = false;
        }
        return browser;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getBrowser() {
        return browser;
    }

    public boolean supportBoxModel() {
        return boxModel;
    }

    public boolean isLowIEVersion() {

        // Example: version "8.0" compares 8 < 9 at the first part, so this is true.
        return isIE() &&  versionLessThan("9.0");
    }
    public boolean isLowIEVersionQuicksModel() {
        return isIE() &&  versionLessThan("9.0") &&isQuirksModel() ;
    }

    public String getVersion() {
        return version;
    }

    public boolean isIE() {
        return "msie".equals(browser);
    }

    private boolean isOpera() {
        return "opera".equals(browser);
    }

    private boolean isWebkit() {
        return "webkit".equals(browser);
    }

    private boolean isFireFox() {
        return "mozilla".equals(browser);
    }

    /**
     * 当前版本是否比指定版本<span style="font-weight: bold;">低</span>
     * 
     * @param v
     *            指定版本字符串，如1.21.31或1.21.31.x
     * @return boolean
     */
    private boolean versionLessThan(String v) {
        // Compares numerically part by part, padding the shorter side with zeros and stopping at
        // the first differing part, so version must be set and every part must parse as an int.
        // Example: "10.0" against "9.0" gives 10 > 9 and returns false; "8" against "8.0" compares
        // 8 = 8, then 0 = 0, and returns false because equal is not less.
        String[] vArr = version.split("\\.");
        String[] vArrSample = v.split("\\.");
        int maxLeng = Math.max(vArrSample.length, vArr.length);
        int cur, s;
        for (int i = 0; i < maxLeng; i++) {
            cur = vArr.length > i ? Integer.parseInt(vArr[i]) : 0;
            s = vArrSample.length > i ? Integer.parseInt(vArrSample[i]) : 0;
            if (cur < s) {
                return true;
            } else {
                if (cur > s) {
                    return false;
                }
            }
        }
        return false;
    }

    public String getEncodedFileName4Download(String srcFileName)
            throws UnsupportedEncodingException {
        // IE and Chrome Frame get a percent-encoded UTF-8 name, where URLEncoder also turns spaces
        // into '+'.
        if (isIE() || (userAgent != null && userAgent.indexOf("chromeframe") != -1)) {
            return URLEncoder.encode(srcFileName, "UTF-8");
        }
        // Other browsers get the UTF-8 bytes reread one byte per char as ISO-8859-1, so a header
        // written as Latin-1 carries the original UTF-8 bytes.
        return new String(srcFileName.getBytes("UTF-8"), "ISO8859-1");
    }

    public boolean supportTransparentImage() {
        // 如果是IE6+的浏览器，不支持7.0以下的版本
        return !isIE() || !versionLessThan("7.0");
    }

    public boolean shouldLoadCanvas() {
        return isIE();
    }

    public boolean shouldSetContentTypeOnZipDownload() {
        return !isIE();
    }

    public boolean supportGzip() {
        // Gzip is off for every IE, and for WebKit when J2EEContainer reports WebLogic.
        return !isIE() && !(isWebkit() && J2EEContainer.isWebLogic());
    }

    public void setHrefOnArea(Tag areaTag) {
        // Firefox gets no href at all; IE 6 and above get "###"; other browsers and IE below 6 get
        // "javascript:void(0)".
        if (!isFireFox()) {
            if (isIE() && !versionLessThan("6.0")) {
                areaTag.attr("href", "###");
            } else {
                areaTag.attr("href", "javascript:void(0)");
            }
        }
    }

    public boolean shouldSetOverflowAsHiddenOnSheetContainer() {
        return !isFireFox() && !isWebkit();
    }

    public boolean shouldWrapCenter() {
        return isIE();
    }

    public boolean shouldModifyWidth4PainterAccordingToBorderWidth() {
        return isIE();
    }

    public boolean shouldDoSomeStuff4MissingRightBorderOfTable() {
        return isWebkit();
    }

    public boolean justDealWithTheHiddenRowsOfTail(boolean isTraditional) {
        // True for IE below 8, or for IE whose version text is exactly "8.0" or "9.0" in quirks
        // mode.
        return isIE() && (versionLessThan("8.0") ||
                (ComparatorUtils.equals(version, "8.0") && isQuirksModel()) ||
                        (ComparatorUtils.equals(version, "9.0") && this.isQuirksModel()));

    }

    private boolean lessInIEOr8NotTrandition(boolean isTraditional) {
        // True below version 8, or at exactly "8.0" when isTraditional is false; the browser
        // family is not checked here.
        return versionLessThan("8.0") ||
                (ComparatorUtils.equals(version, "8.0") && !isTraditional);

    }

    public boolean isNoBlurInImage() {
        // Only the mozilla family yields false; every other family, and a null family, yields
        // true.
        return isIE() || !isFireFox() || isWebkit();
    }

    public boolean shouldConsiderHeavyTD() {
        // False only for IE 6 and above in quirks mode; non-IE browsers and standards-mode pages
        // yield true.
        return (!isIE() || versionLessThan("6.0")) || !isQuirksModel();
    }

    @Override
    public boolean supportIMAGEBase64Decode() {
        return ! (isIE() && versionLessThan("9.0"));
    }

    @Override
    public boolean supportCanvas() {
        // Supported unless the agent is an old Firefox or an old WebKit, so IE and Opera always
        // pass this check.
        return !lessFireFox4Canvas() && !lessWebkit4Canvas();
    }

    private boolean lessFireFox4Canvas(){
        // A mozilla agent without " rv:" has no version, and is not taken as an old Firefox.
        return isFireFox() && version != null && versionLessThan("2.0.1");
    }

    private boolean lessWebkit4Canvas(){
        // Example: WebKit "534.30" compares 534 > 533 and is not old; "533.1" itself is equal, not
        // less, so it also passes.
        return isWebkit() && versionLessThan("533.1");
    }

    @Override
	public boolean needAdjustLineHeight() {
        return isWebkit();
    }

    public boolean shouldWriteResizableFeature() {
        return isIE();
    }

    public boolean shouldConsiderVML() {
        return isIE() && versionLessThan("7.0");
    }

    public boolean shouldRelativePosition4ZoomCSS() {
        return isIE();
    }

    public String getFlashPlayerInstallerURL() {
        if (isIE()) {
            return "\\flashplayers\\flash_player_windows_ie.exe";
        }
        return "\\flashplayers\\flash_player_windows_other.exe";
    }

    public boolean isQuirksModel() {
        return !boxModel;
    }
    @Override
    public boolean shouldConsiderLineBorder() {
        // True only for IE below 8 in standards mode, where boxModel is true.
        return isIE() && versionLessThan("8.0") && boxModel;
    }

    @Override
    public boolean shouldCheckHTMLType() {
        return isIE() && versionLessThan("9.0");
    }

    public boolean shouldAddHiddenTr() {
    	// Exact text match, so "9.0" and "10.0" count but "9" does not.
    	return isIE() && (ComparatorUtils.equals(version, "9.0") || ComparatorUtils.equals(version, "10.0"));
    }

    @Override
    public boolean isMobile() {
        return isIPhoneBrowser() || isIPadBrowser() || isAndroidBrowser();
    }

    @Override
    public boolean isIOSBrowser() {
        return isIPhoneBrowser() || isIPadBrowser();
    }

    @Override
    public boolean isIPhoneBrowser() {
        // indexOf must be above 0, so an agent that starts with "iphone" is not counted; the iPad
        // and Android checks work the same way.
        return userAgent.indexOf("iphone") > 0;
    }

    @Override
    public boolean isIPadBrowser() {
        return userAgent.indexOf("ipad") > 0;
    }

    @Override
    public boolean isAndroidBrowser() {
        return userAgent.indexOf("android") > 0;
    }

    @Override
    public boolean isUseTDWidthInTable(){
    	return isIE() && ComparatorUtils.equals(version, "10.0");
    }
    /**
     * IE8或IE9且为混杂模式时为true
     */
    public boolean countHiddenItemForSpan(){
        return (isIE() && (ComparatorUtils.equals(version, "8.0") || ComparatorUtils.equals(version, "9.0"))
                && isQuirksModel());
    }

    public void setBrowser(String browser){
        // Replaces the detected family and so changes every family check, while version keeps its
        // parsed value.
        this.browser = browser;
    }

    @Override
    public boolean skipEmptyPart() {
        return isIE() && ComparatorUtils.equals(version, "6.0");
    }

    @Override
    public boolean addHiddenTRAhead() {
        return isIE() && !isQuirksModel() && (ComparatorUtils.equals(version, "6.0") || ComparatorUtils.equals(version, "7.0"));
    }

	@Override
	public boolean fixFrozenOffsetByBorder() {
		// True for Firefox, or for IE 7 and above.
		return isFireFox() || (isIE() && !versionLessThan("7.0"));
	}
}
