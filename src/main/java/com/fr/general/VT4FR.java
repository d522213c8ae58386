package com.fr.general;

import com.fr.stable.StableUtils;

import java.math.BigInteger;
import java.util.Locale;

/**
 * The licence check: each function is supported only under an available licence. This build
 * carries no key to verify a licence with, so no licence is available and no function is
 * supported.
 */
public class VT4FR {
	public static final VT4FR.FUNC SOURCE_RELATION = new FUNC("Function-Source_Relation", 0);
	public static final VT4FR.FUNC WORK_BOOK = new FUNC("Function-Work_Book", 1);
	public static final VT4FR.FUNC PARAMETER_INTERFACE = new FUNC("Function-Parameter_Interface", 2);
	public static final VT4FR.FUNC PRIVILIGE = new FUNC("Function-Privilege", 3);
	public static final VT4FR.FUNC ADVANCED_FORMULA = new FUNC("Function-Advanced_Formula", 4);
	public static final VT4FR.FUNC ONLINE_WRITE = new FUNC("Function-Online_Write", 5);
	public static final VT4FR.FUNC FLASH_PRINT = new FUNC("Function-Flash_Print", 6);
	public static final VT4FR.FUNC DYNAMIC_CHART = new FUNC("Function-Dynamic_Chart", 7);
	public static final VT4FR.FUNC SCHEDULE = new FUNC("Function-Schedule", 8);
	public static final VT4FR.FUNC REMOTE_DESIGN = new FUNC("Function-Remote_Design", 9);
	public static final VT4FR.FUNC PERFORMCE_OPTIMISE = new FUNC("Function-Performance_Optimise", 10);
	public static final VT4FR.FUNC ADVANCED_ONLINE_WRITE = new FUNC("Function-Advanced_Online_Write", 11);
	public static final VT4FR.FUNC MULTI_ENV = new FUNC("Function-Multi_Env", 12);
	public static final VT4FR.FUNC OVER_SHEET = new FUNC("Function-Over_Sheet", 13);
	public static final VT4FR.FUNC POLY = new FUNC("Function-Poly", 14);
	public static final VT4FR.FUNC INTERACTIVE_CHART = new FUNC("Function-Interactive_Chart", 15);
	public static final VT4FR.FUNC CHART_MAP = new FUNC("Function-Chart_Map", 16);
	public static final VT4FR.FUNC DATA_ANALYSIS = new FUNC("Function-Data_Analysis", 17);
	public static final VT4FR.FUNC BS_DESIGNER = new FUNC("Function-BS_Designer", 18);
	public static final VT4FR.FUNC MOBILE_SHOW = new FUNC("Function-Mobile_Show", 19);
	public static final VT4FR.FUNC MUITI_EXCEL_IMPORT = new FUNC("Function-Multi_Excel_Import", 20);
	public static final VT4FR.FUNC FS_BI = new FUNC("Function-FS_BI", 21);
	public static final VT4FR.FUNC WORK_FLOW = new FUNC("Function-Work_Flow", 22);
	public static final VT4FR.FUNC MOBILE_BI = new FUNC("Function-Mobile_BI", 23);
	public static final VT4FR.FUNC FORM = new FUNC("Function-Form", 24);

	/**
	 * Whether the bytes are a licence this build can verify: it holds no key to verify one
	 * with, so never.
	 */
	public static boolean isLicAvailable(byte[] licence) {
		return false;
	}

	/**
	 * A licensed function: its localized name and its own bit in a licence.
	 */
	public static class FUNC {
		private String key;
		private int bit;

		FUNC(String key, int bit) {
			this.key = key;
			this.bit = bit;
		}

		public BigInteger marker() {
			return BigInteger.ONE.shiftLeft(bit);
		}

		public boolean support() {
			return isLicAvailable(StableUtils.getBytes());
		}

		public String toString(Locale locale) {
			return Inter.getLocText(key, locale);
		}
	}
}
