package com.fr.main;

public interface FineBook {

}
