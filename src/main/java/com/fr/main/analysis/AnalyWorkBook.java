package com.fr.main.analysis;

/**
 * The result of executing a template for analysis or editing.
 */
public interface AnalyWorkBook {
}
