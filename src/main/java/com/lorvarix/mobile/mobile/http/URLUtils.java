/*
 * Holds the base host in a mutable static field, empty until assigned.
 */
package com.lorvarix.mobile.mobile.http;

public class URLUtils {

	public static String HOST = "";
}
