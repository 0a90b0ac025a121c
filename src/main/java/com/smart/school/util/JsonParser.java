/*
 * Wraps one shared Gson instance. The static toJson and BlogAlbumFormatter.format serialize
 * objects, and the instance method parse delegates to BlogAlbumFormatter.fromJson, which returns
 * null for empty input or a JsonSyntaxException.
 */
package com.smart.school.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Gson for the Java screens: objects to JSON text (lists sent in requests, entities passed in extras) and back. */
public class JsonParser {

	private static final Gson GSON = new Gson();

	/** The shared instance, for parse. */
	public static final JsonParser instance = new JsonParser();

	public static String toJson(Object o) {
		return GSON.toJson(o);
	}

	/** json as cls; null for null, empty or malformed text. */
	public <T> T parse(String json, Class<T> cls) {
		return BlogAlbumFormatter.fromJson(json, cls);
	}

	/** Entities passed between screens as JSON text (an album chosen, a school opened). */
	public static class BlogAlbumFormatter {

		public static String format(Object o) {
			return GSON.toJson(o);
		}

		public static <T> T fromJson(String json, Class<T> cls) {
			if (json == null || json.length() == 0) {
				return null;
			}
			try {
				return GSON.fromJson(json, cls);
			} catch (JsonSyntaxException e) {
				return null;
			}
		}
	}
}
