/*
 * Wraps one shared Gson instance that turns objects into JSON and turns JSON text into beans,
 * lists, maps or any given Type. Each reading method first trims the text with cleanErrorCode and
 * then parses it. It returns null instead of throwing when the text is null, empty or cannot be
 * parsed.
 */
package org.fenratia.huijian.hd.basemodule.util;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {

	private static Gson gson = null;

	static {
		if (gson == null) {
			// The instance is created once when the class loads and is shared by every method.
			gson = new Gson();
		}
	}

	private GsonUtil() {

	}

	public static String gsonString(Object data) {
		String gsonStr = "";
		if (gson != null) {
			// A null argument serializes to the text "null", not to an empty string.
			gsonStr = gson.toJson(data);
		}
		return gsonStr;
	}

	public static <T> T gsonToBean(String gsonString, Class<T> cls) {
		gsonString = cleanErrorCode(gsonString);
		T t = null;
		if (gsonString != null) {
			try {
				if (gson != null) {
					t = gson.fromJson(gsonString, cls);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	/**
	 * Cuts anything before the first '{' and after the last '}'. For example, "x{\"a\":1}\n"
	 * becomes "{\"a\":1}". Null or empty input, and a JSON array (starting with '['), is returned
	 * unchanged; text with no '}' becomes empty, which the parsers read as null.
	 */
	public static String cleanErrorCode(String gsonString) {
		if (!StringUtil.isEmptyOrNull(gsonString) && !gsonString.startsWith("[")) {
			if (!gsonString.startsWith("{")) {
				// With no '{' in the text, indexOf gives -1 and Math.max keeps the text from
				// position 0, so nothing is cut from the front.
				gsonString = gsonString.substring(Math.max(gsonString.indexOf("{"), 0), gsonString.length());
			}
			if (!gsonString.endsWith("}")) {
				gsonString = gsonString.substring(0, gsonString.lastIndexOf("}") + 1);
			}
		}
		return gsonString;
	}

	public static <T> List<T> gsonToList(String gsonString, Class<T> cls) {
		gsonString = cleanErrorCode(gsonString);
		List<T> list = null;
		if (gsonString != null) {
			try {
				if (gson != null) {
					// getParameterized keeps the element class at runtime, so "[{\"a\":1}]" with
					// cls Item yields a List of Item objects rather than maps.
					list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;

	}

	public static <T> List<Map<String, T>> gsonToListMaps(String gsonString) {
		gsonString = cleanErrorCode(gsonString);
		List<Map<String, T>> list = null;
		if (gsonString != null) {
			try {
				if (gson != null) {
					list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
					}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public static <T> Map<String, T> gsonToMaps(String gsonString) {
		gsonString = cleanErrorCode(gsonString);
		Map<String, T> map = null;
		if (gsonString != null) {
			try {
				if (gson != null) {
					map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
					}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Takes a Type rather than a Class, so callers can pass a generic type such as one obtained
	 * from a TypeToken.
	 */
	public static <T> T parseObject(String str, Type cls) {
		str = cleanErrorCode(str);
		T t = null;
		if (str != null) {
			try {
				if (gson != null) {
					t = gson.fromJson(str, cls);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;

	}
}
