package com.fr.form.main;

public class Form {

}
