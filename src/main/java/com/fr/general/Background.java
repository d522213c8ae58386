package com.fr.general;

public abstract class Background {

}
