package com.fr.stable.web;

/**
 * The session info of a weblet (a form, a report), kept by SessionDealWith under its id.
 */
public interface SessionProvider {

}
