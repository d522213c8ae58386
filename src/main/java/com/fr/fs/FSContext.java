package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.fs.cache.EntryCache;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvChangedListener;

/**
 * The platform's data: built once per env.
 */
public class FSContext {
	private static boolean inited = false;

	static {
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
				synchronized (FSContext.class) {
					inited = false;
				}
			}
		});
	}

	/**
	 * Builds the directory cache and starts each registered plate whose isSupport holds. Does
	 * nothing the second time.
	 */
	public static synchronized void initData() {
		if (inited) {
			return;
		}
		try {
			EntryCache.initCacheTree();
		} catch (Exception e) {
			FRContext.getLogger().error(e.getMessage(), e);
		}
		AbstractFSPlate[] plates = PlateFactory.getPlates();
		for (int i = 0; i < plates.length; i++) {
			if (plates[i].isSupport()) {
				plates[i].initData();
			}
		}
		inited = true;
	}
}
