package com.fennotor.purchase;

import java.util.HashMap;
import java.util.Map;

public class GameConfig {
	public static boolean OPEN_PAY_MODE = false;

	public static String publicKey = "";

	public static Map<Integer,String> SKU_MAP = new HashMap<>();
	//key is 设定的    value is  googleplay里面的id
}
