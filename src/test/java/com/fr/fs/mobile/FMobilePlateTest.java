/*
 * Checks FMobilePlate: without a licence isSupport is false, and only the plate's own initData
 * adds its script text to the platform files, so FSContext.initData alone does not.
 * plate2EntityModule turns the plate into module 17 under the given parent.
 */
package com.fr.fs.mobile;

import com.fr.fs.FSContext;
import com.fr.fs.FSTestEnv;
import com.fr.fs.PlateFactory;
import com.fr.fs.base.entity.Module;
import com.fr.web.core.PlatformWebFiles;
import org.junit.Test;

import static org.junit.Assert.*;

public class FMobilePlateTest {

	@Test
	public void plate() throws Exception {
		FMobilePlate plate = new FMobilePlate();
		PlateFactory.registerPlate(plate);
		// no licence: the start leaves the plate out
		assertFalse(plate.isSupport());
		FSTestEnv.create(FSTestEnv.STORE);
		FSContext.initData();
		assertFalse(PlatformWebFiles.getRegisteredJS().contains("mobile device binding"));
		plate.initData();
		assertTrue(PlatformWebFiles.getRegisteredJS().contains("mobile device binding"));
		// Both the registered JS and the registered CSS end with a newline after the plate's code
		// is added.
		assertTrue(PlatformWebFiles.getRegisteredJS().endsWith("\n"));
		assertTrue(PlatformWebFiles.getRegisteredCSS().endsWith("\n"));
		Module module = plate.plate2EntityModule(-1);
		assertEquals(17, module.getId());
		assertEquals(-1, module.getParentId());
	}
}
