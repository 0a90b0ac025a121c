/*
 * Shows a list of MessageEntity items in the list view inherited from ChatListFragment. It keeps
 * one list instance that the adapter holds, and each update refills that list in place. A tap on
 * an item goes to MessageItemClickListener, which is built with this fragment. openAgreeFriend
 * launches AgreeFriendActivity with request code 120, and onActivityResult then edits or removes
 * selectedMessage and refreshes the adapter.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.widget.AdapterView;

import com.smart.school.api.entity.MessageEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends ChatListFragment {

	/**
	 * Created once and shared with messageAdapter. Later updates clear and refill it rather than
	 * replace it, so the adapter keeps reading the same list object.
	 */
	private List<MessageEntity> messages;

	private MessageAdapter messageAdapter;

	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
	/**
	 * Package-private and has no setter here; onActivityResult acts only while it is non-null.
	 */
	MessageEntity selectedMessage;

	@Override
	protected void filter(String charSequence) {

	}

	public void setMessages(List<MessageEntity> messageEntities) {
		// If setMessages runs before initAdapter, this branch creates the list and the adapter,
		// and initAdapter then skips creating them again.
		if (this.messages == null) {
			messages = new ArrayList<MessageEntity>();
			messages.addAll(messageEntities);
			messageAdapter = new MessageAdapter(messages, getBitmapUtils());
		} else {
			messages.clear();
			messages.addAll(messageEntities);
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initAdapter() {
		if (messages == null) {
			messages = new ArrayList<MessageEntity>();
			messageAdapter = new MessageAdapter(messages, getBitmapUtils());
		}

	}

	@Override
	protected void loadData() {
		getListView().setAdapter(messageAdapter);
		getListView().setOnItemClickListener(itemClickListener);

	}
	
	private void openAgreeFriend(MessageEntity msg) {
		Intent intent = new Intent(getActivity(), AgreeFriendActivity.class);
		intent.putExtra("msgInfo", msg);
		startActivityForResult(intent, 120);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a null selection and result codes other than 1000 or 1001 leave the
		// list unchanged.
		if(requestCode == 120 && selectedMessage != null){
			if(resultCode == 1000){
				selectedMessage.setLastnr("已添加为好友");
				selectedMessage.setCtype("4");
				messageAdapter.notifyDataSetChanged();
				GroupCache.getInstance().refresh(SmartApplication.uid);//好友申请后 好友发生变化
			}else if(resultCode == 1001) {
				// remove(Object) drops the first element equal to selectedMessage.
				messages.remove(selectedMessage);
				messageAdapter.notifyDataSetChanged();
			}
		}
	}
	
	

}
