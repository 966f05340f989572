/*
 * Holds static purchase settings: a pay-mode flag, a billing public key, and the table from
 * product number to store SKU, e.g. 2 to coins_medium.
 */
package com.fennotor.purchase;

import java.util.HashMap;
import java.util.Map;

public class GameConfig {
	public static boolean OPEN_PAY_MODE = false;

	public static String publicKey = "";

	public static Map<Integer,String> SKU_MAP = new HashMap<>();
	//key is 设定的    value is  googleplay里面的id
	static {
		SKU_MAP.put(1, "coins_small");
		SKU_MAP.put(2, "coins_medium");
		SKU_MAP.put(3, "coins_large");
	}
}
