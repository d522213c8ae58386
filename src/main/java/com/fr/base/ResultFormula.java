package com.fr.base;

/**
 * A formula a cell holds as its own result.
 */
public class ResultFormula extends Formula {
	public ResultFormula(String content) {
		super(content);
	}
}
