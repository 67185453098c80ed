/*
 * Interface fields are implicitly public static final, so URL and TIMEOUT act as shared constants.
 */
package com.quaviro.fcrc.http;

public interface Config {
	String URL = "http://api.recruit.example/index.php/";
	int TIMEOUT = 15000;
}
