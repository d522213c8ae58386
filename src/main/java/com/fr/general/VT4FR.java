package com.fr.general;

import com.fr.general.VT4FR.FUNC;
import java.math.BigInteger;
import java.util.Locale;

public class VT4FR {
	public static final VT4FR.FUNC ADVANCED_FORMULA = null;

	public static final VT4FR.FUNC ADVANCED_ONLINE_WRITE = null;

	public static final VT4FR.FUNC BS_DESIGNER = null;

	public static final VT4FR.FUNC CHART_MAP = null;

	public static final VT4FR.FUNC DATA_ANALYSIS = null;

	public static final VT4FR.FUNC DYNAMIC_CHART = null;

	public static final VT4FR.FUNC FLASH_PRINT = null;

	public static final VT4FR.FUNC FORM = null;

	public static final VT4FR.FUNC FS_BI = null;

	public static final VT4FR.FUNC INTERACTIVE_CHART = null;

	public static final VT4FR.FUNC MOBILE_BI = null;

	public static final VT4FR.FUNC MOBILE_SHOW = null;

	public static final VT4FR.FUNC MUITI_EXCEL_IMPORT = null;

	public static final VT4FR.FUNC MULTI_ENV = null;

	public static final VT4FR.FUNC ONLINE_WRITE = null;

	public static final VT4FR.FUNC OVER_SHEET = null;

	public static final VT4FR.FUNC PARAMETER_INTERFACE = null;

	public static final VT4FR.FUNC PERFORMCE_OPTIMISE = null;

	public static final VT4FR.FUNC POLY = null;

	public static final VT4FR.FUNC PRIVILIGE = null;

	public static final VT4FR.FUNC REMOTE_DESIGN = null;

	public static final VT4FR.FUNC SCHEDULE = null;

	public static final VT4FR.FUNC SOURCE_RELATION = null;

	public static final VT4FR.FUNC WORK_BOOK = null;

	public static final VT4FR.FUNC WORK_FLOW = null;

	public static boolean isLicAvailable(byte[] arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public static class FUNC {
		public BigInteger marker() {
			throw new UnsupportedOperationException("SKELETON");
		}
	
		public boolean support() {
			throw new UnsupportedOperationException("SKELETON");
		}
	
		public String toString(Locale arg0) {
			throw new UnsupportedOperationException("SKELETON");
		}
	}
}
