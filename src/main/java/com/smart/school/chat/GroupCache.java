/*
 * Holds one list of friend groups for the whole app in a lazily created singleton. load fetches
 * the list asynchronously and, on success, stores it and notifies the keyed GroupCacheListeners
 * first and then the keyed FriendChangeListeners, each in insertion order. Screens read the stored
 * list directly or as plain GroupEntity pairs. invalidate drops the list, so hasData is false
 * until the next successful load.
 */
package com.smart.school.chat;

import com.smart.school.BaseHandler;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.chat.entity.FriendGroupEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The logged-in user's friend groups with their friends, loaded from the server and shared by the chat screens. */
public class GroupCache {

	private static GroupCache instance;

	/**
	 * Null until the first successful load and again after invalidate; once loaded, a null reply
	 * is stored as an empty list.
	 */
	private List<FriendGroupEntity> friendGroups;
	/**
	 * Keyed by int so a screen can replace or remove its own entry. Putting a key again replaces
	 * the earlier listener but keeps the key's original position in the order.
	 */
	private final Map<Integer, GroupCacheListener> listeners = new LinkedHashMap<Integer, GroupCacheListener>();
	private final Map<Integer, FriendChangeListener> observers = new LinkedHashMap<Integer, FriendChangeListener>();

	public static synchronized GroupCache getInstance() {
		if (instance == null) {
			instance = new GroupCache();
		}
		return instance;
	}

	public void load(String uid) {
		new FriendApi().getFriendList(uid, new BaseHandler<ArrayList<FriendGroupEntity>>(null, false) {
			@Override
			public void onSuccess(int statusCode, ArrayList<FriendGroupEntity> data, byte[] rawData) {
				friendGroups = data == null ? new ArrayList<FriendGroupEntity>() : data;
				notifyListeners();
			}

			// A failed fetch keeps the previous list and notifies no one.
			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
			}
		});
	}

	/**
	 * Nothing is cleared first, so the old list stays readable until a successful reply replaces
	 * it.
	 */
	public void refresh(String uid) {
		load(uid);
	}

	public boolean hasData() {
		return friendGroups != null;
	}

	public void invalidate() {
		friendGroups = null;
	}

	public List<FriendGroupEntity> getFriendGroups() {
		return friendGroups;
	}

	/** The groups alone (gcode, gname); null before the first load. */
	public List<GroupEntity> getGroups() {
		if (friendGroups == null) {
			return null;
		}
		// A fresh list is built on every call, so changes to it never reach the cache. Two groups
		// give two GroupEntity objects, each with gcode from the group's id and gname from its
		// groupName.
		List<GroupEntity> groups = new ArrayList<GroupEntity>();
		for (FriendGroupEntity g : friendGroups) {
			GroupEntity e = new GroupEntity();
			e.setGcode(g.getId());
			e.setGname(g.getGroupName());
			groups.add(e);
		}
		return groups;
	}

	public void addListener(int key, GroupCacheListener listener) {
		listeners.put(key, listener);
	}

	public void removeListener(int key) {
		listeners.remove(key);
	}

	public void setObserver(int key, FriendChangeListener observer) {
		observers.put(key, observer);
	}

	public void removeObserver(int key) {
		observers.remove(key);
	}

	/** Tells the observers the groups as they are. */
	public void notifyObservers() {
		// Iterates over a copy, so an observer may add or remove observers while being told
		// without a ConcurrentModificationException.
		for (FriendChangeListener o : new ArrayList<FriendChangeListener>(observers.values())) {
			o.onFriendsChanged(friendGroups);
		}
	}

	private void notifyListeners() {
		// Also iterates over a copy, so a listener may remove itself during the call.
		for (GroupCacheListener l : new ArrayList<GroupCacheListener>(listeners.values())) {
			l.onGroupsLoaded(friendGroups);
		}
		notifyObservers();
	}
}
