/*
 * Holds formula text and a result that the caller evaluating it sets. Equality and hashing use
 * only the text, so two formulas with the same text but different results are equal. The clone
 * shares the result object.
 */
package com.fr.base;

import com.fr.general.ComparatorUtils;

/**
 * Formula text (with or without the leading "=") and its last result.
 */
public class Formula implements Cloneable, java.io.Serializable {
	private String content;
	private Object result;

	public Formula(String content) {
		this.content = content;
	}

	public Object getContent() {
		return content;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public boolean equals(Object o) {
		return o instanceof Formula && ComparatorUtils.equals(content, ((Formula) o).content);
	}

	public int hashCode() {
		return content == null ? 0 : content.hashCode();
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		return content;
	}
}
