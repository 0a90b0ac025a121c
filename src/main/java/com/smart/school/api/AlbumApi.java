/*
 * Posts createalbum through ApiClient, and createAlbum forwards its stype argument to create as
 * type.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Creating an album (the reply is the new album, BlogAlbumEntity): name, description, type (1 own blog ...). */
public class AlbumApi {

	public void create(String name, String description, String type, BaseHandler<?> handler) {
		// Fields go out as name, description and type, and ApiClient.post adds the caller's uid.
		ApiClient.post("createalbum", handler, "name", name, "description", description, "type", type);
	}

	public void createAlbum(String name, String description, String stype, BaseHandler<?> handler) {
		create(name, description, stype, handler);
	}
}
