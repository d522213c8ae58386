/*
 * Holds process-wide static settings: the active Locale, a lazily created DefaultValues, an
 * EnvProvider and two listener lists. The static block picks the starting locale, and setLanguage
 * can replace it later. Resource reads and the app name both go through the EnvProvider given to
 * setEnvProvider, so that call must come first. Listeners run only when a caller invokes
 * fireEnvChangeListener or fireEnvWillChangeListener; registering one notifies nothing.
 */
package com.fr.general;

import com.fr.stable.ArrayUtils;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.EnvProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * General 环境相关信息
 *
 */
public class GeneralContext {

	/**
	 * Listeners run by fireEnvChangeListener in the order they were added; adding the same
	 * listener twice makes it run twice.
	 */
	private static List envChangeListenerList = new ArrayList();
	
	/**
	 * Entries are also EnvChangedListener instances, so fireEnvWillChangeListener calls their
	 * envChanged() as well.
	 */
	private static List envWillChangeListenerList = new ArrayList();

	private static Locale locale = null;

	private static DefaultValues defaultValues = null;

	private static EnvProvider envProvider = null;

	static {
		Locale defaultLocale = Locale.getDefault();
		// The JVM default is kept only if it is one of these four locales; for example a
		// Locale.GERMANY default starts the context in Locale.US.
		if (!ArrayUtils.contains(new Locale[] { Locale.CHINA, Locale.JAPAN,
				Locale.TAIWAN, Locale.US }, defaultLocale)) {
			locale = Locale.US;

		} else {
			locale = defaultLocale;
		}

		defaultValues = null;

		envProvider = null;
	}

	/**
	 * Only static members are used, so instances are never needed.
	 */
	private GeneralContext() {
		super();
	}

	/**
	 * 获取发行包所需要实现的各种方法提供接口
	 * 
	 * @return 发行包所实现的EnvProvider接口
	 * 
	 */
	public static EnvProvider getEnvProvider() {
		// Stays null until setEnvProvider is called, which is why getResourceStream checks for
		// null.
		return envProvider;
	}

	/**
	 * 设置envProvider
	 * 
	 * 
	 */
	public static void setEnvProvider(EnvProvider p) {
		// Replacing the provider notifies no listener; a caller that needs that must call the fire
		// methods itself.
		envProvider = p;
	}

	/**
	 * 添加一个EnvChangeListener
	 * 
	 * 
	 */
	public static void addEnvChangedListener(EnvChangedListener l) {
		envChangeListenerList.add(l);
	}
	
	/**
	 * 添加一个EnvWillChangeListener
	 * 
	 * 
	 */
	public static void addEnvWillChangedListener(EnvChangedListener l) {
		envWillChangeListenerList.add(l);
	}

	/**
	 * env发生改变时,通知所有注册的EnvChangeListener
	 * 
	 * 
	 */
	public static void fireEnvChangeListener() {
		// The size is read on every pass, so a listener added during notification is also called
		// in that pass. An exception from a listener stops the loop and reaches the caller.
		for (int i = 0; i < envChangeListenerList.size(); i++) {
			EnvChangedListener l = (EnvChangedListener) envChangeListenerList
					.get(i);
			l.envChanged();
		}
	}
	
	/**
	 * env将要发生改变时,通知所有注册的EnvWillChangeListener
	 * 
	 * 
	 */
	public static void fireEnvWillChangeListener() {
		for (int i = 0; i < envWillChangeListenerList.size(); i++) {
			EnvChangedListener l = (EnvChangedListener) envWillChangeListenerList
					.get(i);
			l.envChanged();
		}
	}

	
	 /**
     * 返回语言版本
     * 
     * @return 返回Fine环境维护的语言版本
     */
    public static java.util.Locale getLocale() {
        // Never null: the static block and every branch of setLanguage assign a constant locale.
        return locale;
    }

    
    /**
     * 设置环境的语言版本
     * @param language 对应的常量
     */
    public static void setLanguage(final int language) {
        // Codes 1 to 4 map to fixed locales; any other value falls through to the bundled
        // "language" setting.
        switch (language) {
            case 1 :
                locale = java.util.Locale.CHINA;
                break;
            case 2 :
                locale = java.util.Locale.US;
                break;
            case 3 :
                locale = java.util.Locale.JAPAN;
                break;
            case 4 :
            	locale = java.util.Locale.TAIWAN;
            	break;
            default :
                // ResourceBundle throws MissingResourceException here if the bundle or its
                // "language" key is absent, and that exception leaves setLanguage.
                ResourceBundle bundle = ResourceBundle.getBundle("com/fr/base/core/locale", Locale.getDefault());
                String language_string = bundle.getString("language");
                if ("zh".equals(language_string)) {
                    locale = java.util.Locale.CHINA;
                } else if ("en".equals(language_string)) {
                    locale = java.util.Locale.US;
                } else {
                    // 否则默认为系统的语言设置，中英文都不是也没关系..
                    if (ComparatorUtils.equals(System.getProperty("user.language"), "en")) {
                        // Locale.ENGLISH has no country, so Inter.getLocText treats it as
                        // Locale.US.
                        locale = java.util.Locale.ENGLISH;
                    } else {
                        locale = java.util.Locale.CHINA;
                    }
                }
                break;
        }

    }
	/**
	 * 获取设置的DefaultValues，用于保持一些默认属性
	 * 
	 * @return 返回设置的DefaultValues对象
	 * 
	 */
	public static DefaultValues getDefaultValues() {
		// Created on first request; after resetDefaultValues the next call builds a fresh
		// instance.
		if (defaultValues == null) {
			defaultValues = new DefaultValues();
		}

		return defaultValues;
	}

	/**
	 * 重置DefaultValues对象.
	 */
	public static void resetDefaultValues() {
		// Code that still holds the old instance keeps using it.
		defaultValues = null;
	}

	/**
	 * 获取Resource文件
	 * 
	 * @param res
	 *            资源路径
	 * 
	 * @return 资源文件的inputStream
	 */

	public static InputStream getResourceStream(String res) {
		return getResourceStream(res, true);
	}

	/**
	 * 获取Resource文件
	 * 
	 * @param res
	 *            资源路径
	 * @param logLoad
	 *            是否打印一条日志来说明加载资源路径
	 * @return 资源文件的inputStream
	 */
	public static InputStream getResourceStream(String res, boolean logLoad) {
		// A null result can mean no provider is set, the provider found nothing, or reading threw
		// an exception; all three look the same to the caller.
		EnvProvider ep = getEnvProvider();

		if (ep != null) {
			try {
				InputStream inputStream = ep.readResource(res);
				// A log line is written only when a stream was found, and its text comes from
				// Inter, so this call also starts Inter's loading.
				if (logLoad && inputStream != null) {
					FRLogger.getLogger().info(
							Inter.getLocText("Load_Resource_File") + ":\"" + res
									+ "\".");
				}
				
				return inputStream;
			} catch (Exception e) {
				return null;
			}
		}

		return null;
	}

	/**
	 * 获取当前环境的App名称
	 * 
	 * @return 当前环境的App名称
	 * 
	 */
	public static String getCurrentAppNameOfEnv() {
		EnvProvider ep = getEnvProvider();

		// Throws NullPointerException if setEnvProvider has not been called.
		return ep.getAppName();
	}
}
