/*
 * Looks up translated strings per Locale from two ResourceBundle sources. One is packaged at
 * com/fr/general/locale/fr and loaded through the class loader. The other is an
 * fr_<locale>.properties file read from the EnvProvider's "locale" area. A key in the env file
 * wins over the packaged one. Class setup loads both for the current locale and registers a
 * listener so a changed environment can add the env file.
 */
package com.fr.general;

import com.fr.stable.EnvChangedListener;
import com.fr.stable.EnvProvider;
import com.fr.stable.StringUtils;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Internationalized operation. 国际化。
 * 
 */

public class Inter {

	/**
	 * Only bundles that loaded are stored, so a locale that failed is tried again on the next
	 * lookup.
	 */
	private static Map predefinedMap = new HashMap();
	
	/**
	 * A null value marks a locale whose env file could not be read, so it is not tried again. A
	 * locale is left out entirely when no provider was set, so it is tried again later.
	 */
	private static Map customMap = new HashMap();
	
	/**
	 * Holds the key set of each env bundle, so a missing key falls back to the packaged bundle
	 * instead of making getString throw.
	 */
	private static Map keysMap = new HashMap();
	
	
	
	static {
		loadLanguage();

        loadLanguageFromEnv();
        
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
                // Locales already in customMap return early, so an environment change loads files
                // only for locales not yet cached.
                loadLanguageFromEnv();
			}
		});
	}


	
	/**
	 * 加载当前Locale在工程中预定义的ResourceBundle.
	 */
	private static void loadLanguage() {
		loadLanguageInProject(GeneralContext.getLocale());
	}

	
	private static void loadLanguageInProject(Locale l) {
		if(predefinedMap.containsKey(l)) {
			return;
		}
		
        try {
            ClassLoader classLoader = Inter.class.getClassLoader();
            // The bundle is stored under the requested locale even when getBundle resolves it to a
            // fallback locale.
            ResourceBundle bundle = ResourceBundle.getBundle("com/fr/general/locale/fr", l, classLoader);
            predefinedMap.put(l, bundle);

        } catch (Throwable e) {
        	FRLogger.getLogger().error(e.getMessage(), e);
        }
	}
	
	/**
	 * 从环境中加载当前Locale的自定义ResourceBundle.
	 */
	private static void loadLanguageFromEnv() {
		loadLanguageFromEnv(GeneralContext.getLocale());
	}

	
	private static void loadLanguageFromEnv(Locale l) {
		if(customMap.containsKey(l)) {
			return;
		}
		
		EnvProvider ep = GeneralContext.getEnvProvider();
		if(ep == null) {
			return;
		}
		
        try {
        	// For Locale.CHINA this builds "fr_zh_CN.properties".
        	String name = "fr_" + l.toString() + ".properties";
			InputStream in = ep.readBean(name, "locale");
			
			ResourceBundle resource;
			try {
				// The finally block closes the stream even if parsing fails. A null stream ends in
				// the catch below.
				resource = new PropertyResourceBundle(in);
			} finally {
				in.close();
			}
			customMap.put(l, resource);
			
			Set set = new HashSet();
			keysMap.put(l, set);
			
			Enumeration e = resource.getKeys();
			while(e.hasMoreElements()) {
				set.add(e.nextElement());
			}
			
        } catch (Exception e) {
        	// Caches the failure as null so getLocText skips straight to the packaged bundle.
        	customMap.put(l, null);
        }
	}
	
	/**
	 * 以当前默认的ResourceBundle，取出key对应的翻译好的字符串.
	 * 
	 * @param key
	 *            键值
	 * @return 对应的翻译好的字符串
	 * 
	 * 
	 */
	public static String getLocText(String key) {
		return getLocText(key, GeneralContext.getLocale());
	}

	/**
	 * 以当前默认的ResourceBundle，取出数组对应的翻译好的字符串.
	 * 
	 * @param key[]
	 *            键值数组
	 * @return 对应的翻译好的字符串
	 * 
	 * 
	 */
	public static String getLocText(String[] key) {
		return getLocText(key, null);
	}

	/**
	 * 以当前默认的ResourceBundle，取出数组对应的翻译好的字符串.
	 * 
	 * @param key[]
	 *            键值数组
	 * @param sp
	 *            附加在各翻译字符串后的字符串数组
	 * @return 对应的翻译好的字符串
	 * 
	 * 
	 */
	public static String getLocText(final String[] key, final String[] sp) {
		String text = "";
		// English text gets a space between parts. For keys {"A","B"} and sp {":"} this gives "tA
		// : tB" under Locale.US and "tA:tB" otherwise, where tA and tB are the translations.
		String fix = Locale.US.equals(GeneralContext.getLocale()) ? " " : "";
		for (int j = 0; j < key.length; j++) {
			text += ((j == 0) ? "" : fix) + getLocText(key[j]);
			if (sp != null && sp.length > j)
				text += fix + sp[j];
		}
		return text;
	}

	/**
	 * 以当前Locale(取最合适的ResourceBundle)，取出两个键值对应的长字符串.
	 * 
	 * @param key1
	 *            键值1
	 * @param key2
	 *            键值2
	 * @return 对应的翻译好的长字符串
	 * 
	 * 
	 */
	public static String getLocLongText(String key1, String key2) {
		return getLocText(new String[] { key1, key2 });
	}


	public static String getLocText(String key, Locale l) {
		// Simplified Chinese is the fallback locale when l is null or no packaged bundle exists
		// for l.
		return getLocText(key, l, Locale.SIMPLIFIED_CHINESE);
	}
	
	public static String getLocText(String key, Locale l, Locale defaultLocale) {
		if(l == null) {
			l = defaultLocale;
		}
		
		// A locale with no country is normalized: zh becomes zh_CN, ja becomes ja_JP, anything
		// else becomes en_US. For example Locale.ENGLISH reads from the en_US bundles.
		if(StringUtils.isEmpty(l.getCountry()))  {
			String language = l.getLanguage();
			
			if("zh".equals(language))  {
				l = Locale.SIMPLIFIED_CHINESE;
			} else if("ja".equals(language)) {
				l = Locale.JAPAN;
			} else  {
				l = Locale.US;
			}
		}
		
		if(!customMap.containsKey(l)) {
			loadLanguageFromEnv(l);
		}
		
		if(!predefinedMap.containsKey(l)) {
			loadLanguageInProject(l);
		}
		
		ResourceBundle res = (ResourceBundle) customMap.get(l);
		Set set = (Set) keysMap.get(l);
		
		// A non-null env bundle always has a key set stored with it. The check avoids getString
		// throwing MissingResourceException for keys that only the packaged bundle defines.
		if(res != null && set.contains(key)) {
			return res.getString(key);
			
		}
		
		// Falls back first to the packaged bundle for l, then to the packaged bundle for
		// defaultLocale.
		res = (ResourceBundle) predefinedMap.get(l);
		if(res == null) {
			res = (ResourceBundle) predefinedMap.get(defaultLocale);
		}
		
		return res.getString(key);
	}
	
}
