package com.fr.stable.bridge;

import com.fr.base.DefaultNameSpace;
import com.fr.stable.ArrayUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registries the modules fill at start: classes made by name, the default name space and
 * the client script and style lists.
 */
public class StableFactory {
	private static Map classMap = new HashMap();
	private static DefaultNameSpace defaultNameSpace = DefaultNameSpace.getInstance();
	private static String[] files4WebClient = ArrayUtils.EMPTY_STRING_ARRAY;
	private static String[] chartFiles4WebClient = ArrayUtils.EMPTY_STRING_ARRAY;
	private static String[] chartFiles4IEWebClient = ArrayUtils.EMPTY_STRING_ARRAY;
	private static String[] files4MobileWebClient = ArrayUtils.EMPTY_STRING_ARRAY;
	private static String[] cssFiles4WebClient = ArrayUtils.EMPTY_STRING_ARRAY;
	private static String[] cssFiles4MobileWebClient = ArrayUtils.EMPTY_STRING_ARRAY;

	private StableFactory() {
	}

	/**
	 * Registers the class that createNewObject makes under the name.
	 */
	public static void registerObject(String name, Class clazz) {
		classMap.put(name, clazz);
	}

	public static Object createNewObject(String name, Object[] args) {
		return createNewObject(name, args, null);
	}

	/**
	 * A new object of the class registered under the name, made by the constructor that takes
	 * the arguments. typeMap gives, by argument position ("0", "1", ...), the type a parameter
	 * is declared as; other parameters need only accept their argument. Null if no class is
	 * registered or no constructor fits.
	 */
	public static Object createNewObject(String name, Object[] args, Map typeMap) {
		Class clazz = (Class) classMap.get(name);
		if (clazz == null) {
			return null;
		}
		Constructor[] constructors = clazz.getConstructors();
		for (int i = 0; i < constructors.length; i++) {
			if (fits(constructors[i].getParameterTypes(), args, typeMap)) {
				try {
					return constructors[i].newInstance(args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return null;
	}

	private static boolean fits(Class[] types, Object[] args, Map typeMap) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class declared = typeMap == null ? null : (Class) typeMap.get(String.valueOf(i));
			if (declared != null ? types[i] != declared : !accepts(types[i], args[i])) {
				return false;
			}
		}
		return true;
	}

	private static boolean accepts(Class type, Object arg) {
		if (!type.isPrimitive()) {
			return arg == null || type.isInstance(arg);
		}
		return arg != null && ((type == boolean.class && arg instanceof Boolean)
				|| (type == int.class && arg instanceof Integer)
				|| (type == long.class && arg instanceof Long)
				|| (type == double.class && arg instanceof Double)
				|| (type == float.class && arg instanceof Float));
	}

	public static void registerDefaultNameSpace(DefaultNameSpace nameSpace) {
		defaultNameSpace = nameSpace;
	}

	public static DefaultNameSpace getDefaultNameSpace() {
		return defaultNameSpace;
	}

	public static void registerFiles4WebClient(String[] files) {
		files4WebClient = files;
	}

	public static void registerChartFiles4WebClient(String[] files) {
		chartFiles4WebClient = files;
	}

	public static void registerChartFiles4IEWebClient(String[] files) {
		chartFiles4IEWebClient = files;
	}

	public static void registerFiles4MobileWebClient(String[] files) {
		files4MobileWebClient = files;
	}

	public static void registerCssFiles4WebClient(String[] files) {
		cssFiles4WebClient = files;
	}

	public static void registerCssFiles4MobileWebClient(String[] files) {
		cssFiles4MobileWebClient = files;
	}

	/**
	 * The client scripts of every list, desktop, chart and mobile, each once.
	 */
	public static String[] getAllFiles4WebClient() {
		return join(new String[][]{files4WebClient, chartFiles4WebClient, chartFiles4IEWebClient, files4MobileWebClient});
	}

	/**
	 * The styles of both lists, desktop and mobile, each once.
	 */
	public static String[] getAllCssFiles4WebClient() {
		return join(new String[][]{cssFiles4WebClient, cssFiles4MobileWebClient});
	}

	private static String[] join(String[][] lists) {
		List files = new ArrayList();
		for (int i = 0; i < lists.length; i++) {
			for (int j = 0; j < lists[i].length; j++) {
				if (!files.contains(lists[i][j])) {
					files.add(lists[i][j]);
				}
			}
		}
		return (String[]) files.toArray(new String[files.size()]);
	}
}
