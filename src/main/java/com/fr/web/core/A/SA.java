package com.fr.web.core.A;

public class SA {

}
