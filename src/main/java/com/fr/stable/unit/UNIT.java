package com.fr.stable.unit;

import java.io.Serializable;

/**
 * A length, kept as a whole number of FU (the base unit, see {@link FU}).
 */
public class UNIT implements Serializable {
	public static final UNIT ZERO = new FU(0);

	/**
	 * FU in one inch.
	 */
	public static final long FU_PER_INCH = 1828800L;

	protected long fu;

	protected UNIT() {
	}

	protected UNIT(long fu) {
		this.fu = fu;
	}

	/**
	 * The length in FU.
	 */
	public long toFU() {
		return fu;
	}

	public UNIT add(UNIT other) {
		return new FU(fu + other.fu);
	}

	public UNIT subtract(UNIT other) {
		return new FU(fu - other.fu);
	}

	public boolean equal_zero() {
		return fu == 0;
	}

	public boolean not_equal_zero() {
		return fu != 0;
	}

	public boolean more_than_zero() {
		return fu > 0;
	}

	/**
	 * Pixels at the resolution (dots per inch).
	 */
	public double toPixD(int resolution) {
		return (double) fu * resolution / FU_PER_INCH;
	}

	public float toPixF(int resolution) {
		return (float) toPixD(resolution);
	}

	public int toPixI(int resolution) {
		return (int) Math.round(toPixD(resolution));
	}

	public boolean equals(Object o) {
		return o instanceof UNIT && ((UNIT) o).fu == fu;
	}

	public int hashCode() {
		return (int) (fu ^ (fu >>> 32));
	}

	public String toString() {
		return fu + "FU";
	}
}
