package com.fr.fs;

import com.fr.general.ComparatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered plates, in the order registered.
 */
public class PlateFactory {
	private static final List PLATES = new ArrayList();

	public static synchronized void registerPlate(AbstractFSPlate plate) {
		PLATES.add(plate);
	}

	public static synchronized AbstractFSPlate[] getPlates() {
		return (AbstractFSPlate[]) PLATES.toArray(new AbstractFSPlate[PLATES.size()]);
	}

	/**
	 * Whether a plate of this class name is registered.
	 */
	public static synchronized boolean containsPlate(String className) {
		for (int i = 0; i < PLATES.size(); i++) {
			if (ComparatorUtils.equals(PLATES.get(i).getClass().getName(), className)) {
				return true;
			}
		}
		return false;
	}
}
