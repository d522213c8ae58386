package com.fr.main.analysis;

public interface AnalyWorkBook {

}
