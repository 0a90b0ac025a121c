/*
 * Lets the user pick friends from grouped contacts and creates a discussion group from the picked
 * ones. onCreate runs initData, which builds the empty group list, its adapter and the
 * ContactSelector, and registers a change listener on the shared GroupCache under key 1. It then
 * runs initViews, which wires the adapter, the search dialog and the listeners, and either replays
 * cached data or loads it for the current uid. The listener objects are built from this activity
 * and reach createGroup through the static access method. onDestroy unregisters key 1.
 */
package com.smart.school.chat.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.AddGroupEntity;
import com.smart.school.api.entity.DiscussionGroupEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.FriendChangeListener;
import com.smart.school.chat.FriendSearchDialog;
import com.smart.school.chat.GroupCache;
import com.smart.school.chat.adapter.FriendGroupAdapter;
import com.smart.school.chat.adapter.ItemListener;
import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.chat.entity.FriendGroupEntity;
import com.smart.school.util.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactsActivity extends BaseActivity
{
    /**
     * Set from the "groupMode" extra in initData; it stays 0 when the intent has no extras or no
     * such key.
     */
    int groupMode;
    List<FriendGroupEntity> friendGroups;
    FriendGroupAdapter adapter;

    private GroupCache friendManager;
    private ExpandableListView listView;
    ContactSelector<FriendEntity> contactSelector;
    private FriendSearchDialog searchBar;
    private String uid;

    public ChooseContactsActivity()
    {
        groupMode = 0;
    }

    private void initData()
    {
        uid = SmartApplication.userInfo.getUid();
        friendGroups = new ArrayList<FriendGroupEntity>();
        adapter = new FriendGroupAdapter(friendGroups, createBitmapUtils());
        contactSelector = new ContactSelector<FriendEntity>(this);
        friendManager = GroupCache.getInstance();
        // Key 1 must match the removeObserver(1) call in onDestroy. The listener is built with
        // this activity, so this pair limits how long the singleton cache refers to it.
        friendManager.setObserver(1, friendChangeListener);
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            groupMode = extras.getInt("groupMode", 0);
        }
    }

    private BitmapUtils createBitmapUtils()
    {
        // Head icons are decoded at a square size taken from one dimension resource, which is used
        // for both width and height.
        int size = getResources().getDimensionPixelSize(R.dimen.chat_history_head_icon_size);
        BitmapUtils bitmapUtils = BitmapHelper.createBitmapUtils(size, size);
        return bitmapUtils;
    }

    /**
     * Keeps at most 8 characters and appends "...", so the result is never longer than 11
     * characters. A 12-character name becomes its first 8 plus "...", while an 8-character name is
     * returned unchanged.
     */
    private String abbreviate(String s)
    {
        int max = 8;
        if(s.length() > max)
        {
            s = new StringBuilder(String.valueOf(s.substring(0, max))).append("...").toString();
        }
        return s;
    }

    private void initViews()
    {
        listView = ((ExpandableListView)findView(R.id.friend_list));
        listView.setAdapter(adapter);
        searchBar = new FriendSearchDialog(this);
        searchBar.setHint("搜索");
        setupContactListener();
        listView.setOnChildClickListener(adapter.getChildClickListener());
        adapter.setItemListener(itemListener);
        contactSelector.setOnClickListener(clickListener);
        // This runs after initData registered the observer and after the adapter and all listeners
        // are set up, so whatever the cache delivers has a receiver. A load for uid happens only
        // when hasData reports false.
        if(friendManager.hasData())
        {
            friendManager.notifyObservers();
        } else
        {
            friendManager.load(uid);
        }
    }

    private void setupContactListener()
    {
        contactSelector.setSelectListener(new ContactSelectListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contacts);
        // initData must run first, because initViews uses the adapter, contactSelector and
        // friendManager that it creates.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        friendManager.removeObserver(1);
    }

    /**
     * Field initializers run before onCreate, so these listeners already exist when initData and
     * initViews register them.
     */
    private ItemListener itemListener = new ContactItemListener(this);
    private View.OnClickListener clickListener = new ConfirmClickListener(this);
    private FriendChangeListener friendChangeListener = new ContactsChangeListener(this);

    // Lets the listener classes of this package start the group creation.
    static void access$2400(ChooseContactsActivity activity, List list)
    {
        activity.createGroup(list);
    }

    /**
     * Expects a non-empty list. The ids of all friends are joined with commas, so ids 3, 7 and 9
     * give "3,7,9". The name uses at most the first two nicknames joined by "、": "Alexander" and
     * "Bo" give "Alexander、Bo", which abbreviate cuts to "Alexande...". A single friend yields
     * just that nickname.
     */
    private void createGroup(List<FriendEntity> friends)
    {
        StringBuilder gidBuilder = new StringBuilder();
        FriendApi friendApi;
        int count;
        int i;

        count = friends.size();
        for (i = 0; i < count - 1; ++i) {
            gidBuilder.append(friends.get(i).getId());
            gidBuilder.append(",");
        }
        gidBuilder.append(friends.get(count - 1).getId());
        StringBuilder gnameBuilder = new StringBuilder();
        count = Math.min(friends.size(), 2);
        for (i = 0; i < count - 1; ++i) {
            gnameBuilder.append(friends.get(i).getNickname());
            gnameBuilder.append("、");
        }
        gnameBuilder.append(friends.get(count - 1).getNickname());
        String gName = gnameBuilder.toString();
        String gName_ = abbreviate(gName);
        friendApi = new FriendApi();
        // The request carries uid, the abbreviated name, a fixed label string and the id list; the
        // callback is also given the selected friends.
        friendApi.createGroup(uid, gName_, "讨论组", gidBuilder.toString(), new CreateGroupCallback(this, this, true, friends));
    }

    /**
     * Copies the name, the id converted to text and the owner uid from the create-group response.
     * zs is set to count as a string, so 3 becomes "3".
     */
    final DiscussionGroupEntity buildGroupEntity(AddGroupEntity addGroupEntity, int count)
    {
        DiscussionGroupEntity groupEntity = new DiscussionGroupEntity();
        groupEntity.setGroupName(addGroupEntity.getGname());
        groupEntity.setId(String.valueOf(addGroupEntity.getId()));
        groupEntity.setGroupUid(addGroupEntity.getUid());
        groupEntity.setZs(String.valueOf(count));
        return groupEntity;
    }


}
