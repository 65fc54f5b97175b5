/*
 * Integer codes for city, truck length and truck type selection, plus a debug flag.
 */
package com.lorvarix.mobile.mobile.goods.utils;

public class Constants {

	public static final int CITY = 1;
	/**
	 * 货车长度选择
	 */
	public static final int GOODS_CAR_LENGTH = 2;
	/**
	 * 货车类型选择
	 */
	public static final int GOODS_CAR_TYPE = 3;
	public static final boolean ISDEBUG = true;

}
