/*
 * Shows one blog post, diary or topic. The body is rendered in a WebView from the server page for
 * the id passed in the intent. Comments or topic details are fetched through API calls whose
 * callbacks receive this activity. The intent's type picks the path: 1 and 2 load the comment
 * list, 8 hides the share and reprint buttons and loads the topic instead, and any other value
 * loads only the page. Every later request reuses the type and blogId read in onCreate. Posting,
 * sharing and reprinting all go through the one onClick switch.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.api.CommentApi;
import com.smart.school.api.CommentListApi;
import com.smart.school.api.DaliyForwardApi;
import com.smart.school.api.TopicApi;
import com.smart.school.api.entity.DaliyInfoEntity;
import com.smart.school.api.entity.HotdetailsEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.dialog.LoadingDialog;
import com.smart.school.manager.ActivityRegistry;
import com.smart.school.manager.ActivityRegistry2;
import com.smart.school.manager.ActivityTracker;

import java.text.SimpleDateFormat;

@SuppressLint("SetJavaScriptEnabled")
public class BlogInfoActivity extends BaseActivity {

	private View commentButton;
	private ListView commentListView;
	private TextView moreButton;
	private TextView reprintButton;

	// 1:班网，2：我的日志，8：我的话题
	private int type = 0;
	/**
	 * Post id from the intent extra "id"; every comment, topic, reprint and page request is keyed
	 * on it.
	 */
	String blogId;
	TextView sendButton;
	EditText commentInput;
	/**
	 * Id of the comment being answered; an empty value sends the next comment with an empty reply
	 * id.
	 */
	String replyTo = "";
	private WebView webView;
	/**
	 * 24-hour date and time pattern.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Handler bound to this activity; onClick sends it message 1 right after a comment request is
	 * started.
	 */
	private android.os.Handler handler = new BlogInfoHandler(this);
	com.smart.school.dialog.LoadingDialog loadingDialog = null;

	// 班网详情
	DaliyInfoEntity blogInfo;
	// 日志详情
	HotdetailsEntity topicDetails;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The type is passed as a string, so type 2 goes out as "2"; the result goes to
	 * CommentListCallback with the loading flag set.
	 */
	private void loadComments(int _type) {
		CommentListApi listApi = new CommentListApi();
		CommentListCallback callback = new CommentListCallback(this, this, true);
		listApi.fetch(blogId, _type + "", callback);
	}

	/**
	 * The commenter's avatar and real name come from SmartApplication.userInfo, so that must be
	 * filled before a comment is posted.
	 */
	private void postComment(String replyToId, String content, int _type) {
		Log.e("评论参数：", blogId + "===" + replyToId + "===" + content + "===" + _type);
		CommentApi commentApi = new CommentApi();
		PostCommentCallback callback = new PostCommentCallback(this, this, true, content, replyToId);
		commentApi.send(blogId, _type + "", // 1:班网，2：我的日志
				SmartApplication.userInfo.getUimg(), // 评论人头像
				SmartApplication.userInfo.getRname(), // 评论人姓名
				replyToId, // 回复的id
				content, // 评论内容
				callback);
	}

	private void setupWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		if (webView != null) {
			webView.setWebViewClient(new BlogWebViewClient(this));
		}
		// The address is the server base URL, the blog page path and the id, so id 42 ends in
		// "blogmbweb.html?id=42".
		webView.loadUrl(com.smart.school.utils.ConstantURL.INSTANCE.getSERVER_URL() + "/blog/blogmbweb.html?id=" + blogId);
		// The loading dialog is kept in a field rather than a local, so it can be closed after the
		// page starts loading.
		loadingDialog = new LoadingDialog(BlogInfoActivity.this);
		loadingDialog.show();
		webView.reload();
	}

	/**
	 * 话题详情
	 */
	private void loadTopic() {
		TopicApi api = new TopicApi();
		TopicCallback callback = new TopicCallback(this, this, true);
		// Unlike the comment list call, the topic call takes the type first and the id second.
		api.fetch(type + "", blogId, callback);
	}

	/**
	 * 转载
	 * 
	 * @param id 博文id
	 */
	private void reprintBlog(String id) {
		DaliyForwardApi fApi = new DaliyForwardApi();
		ReprintCallback callback = new ReprintCallback(this, this, true);
		// The forward request always sends "1" as its second argument, whatever the current type
		// is.
		fApi.forward(id, "1", callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			String comment = commentInput.getText().toString();
			if (TextUtils.isEmpty(comment)) {
				showToast("请输入评论内容");
			} else {
				// The input is cleared and message 1 is sent as soon as the request starts,
				// without waiting for the callback.
				postComment(replyTo, comment, type);// 分享上传评论
				commentInput.getEditableText().clear();
				handler.sendEmptyMessage(1);
			}
			break;
		case R.id.more:

			// The share dialog and its four option listeners are rebuilt on every tap of the more
			// button.
			final Dialog shareDialog = new Dialog(BlogInfoActivity.this, R.style.dialog);
			View shareContentView = BlogInfoActivity.this.layoutInflater.inflate(R.layout.dialog_share, null);
			shareDialog.setCanceledOnTouchOutside(true);

			shareContentView.findViewById(R.id.share_one).setOnClickListener(new ShareOptionOneListener(this, shareDialog));

			shareContentView.findViewById(R.id.share_two).setOnClickListener(new ShareOptionTwoListener(this, shareDialog));

			shareContentView.findViewById(R.id.share_three).setOnClickListener(new ShareOptionThreeListener(this, shareDialog));

			shareContentView.findViewById(R.id.share_four).setOnClickListener(new ShareOptionFourListener(this, shareDialog));

			shareDialog.setContentView(shareContentView);
			shareContentView.findViewById(R.id.share_cancel).setOnClickListener(new DialogCancelListener(this, shareDialog));
			shareDialog.show();
			break;

		case R.id.reprint:
			// Reprint works only once blogInfo and its bean are loaded; before that the tap does
			// nothing, and the user's own post is refused with a toast.
			if (blogInfo != null && blogInfo.getBean() != null) {
				if (SmartApplication.uid.equals(blogInfo.getBean().getUid())) {
					showToast("自己的博文不能转载");
				} else {
					reprintBlog(blogId);
				}
			}
			break;

		case R.id.show_comment:
			// Opening the input for a new comment drops any earlier reply target.
			replyTo = "";
			commentInput.setVisibility(View.VISIBLE);
			commentInput.requestFocus();
			// The input is focused first so that the soft keyboard attaches to it.
			InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentInput, 0);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blog_info);
		ActivityTracker.getInstance().register(this);
		ActivityRegistry2.getInstance().register(this);
		ActivityRegistry.getInstance().register(this);
		// A missing type extra gives 0, which matches no case in the switch below, so only the web
		// page loads.
		type = getIntent().getIntExtra("type", 0);
		blogId = getIntent().getStringExtra("id");
		Log.e("博文id：", blogId + "===type=" + type);
		setTitle("博文");

		sendButton = (TextView) findView(R.id.send);
		sendButton.setOnClickListener(this);

		webView = (WebView) findView(R.id.web_view);

		moreButton = (TextView) findView(R.id.more);
		reprintButton = (TextView) findView(R.id.reprint);
		moreButton.setOnClickListener(this);
		reprintButton.setOnClickListener(this);

		commentButton = findView(R.id.show_comment);
		commentButton.setOnClickListener(this);

		commentInput = (EditText) findView(R.id.blog_input);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));

		setupWebView();

		commentListView = (ListView) findView(R.id.list);
		commentListView.setOnItemClickListener(new CommentItemClickListener(this));
		// commentAdapter is created by a field initializer, so it already exists here even though
		// it is declared further down.
		commentListView.setAdapter(commentAdapter);

		switch (type) {
		case 1:
			// 班网
			loadComments(type);
			break;

		case 2:
			// 我发的日志
			setTitle("日志内容");
			loadComments(type);
			break;

		case 8:
			// 我的话题
			setTitle("话题内容");
			moreButton.setVisibility(View.GONE);
			reprintButton.setVisibility(View.GONE);
			loadTopic();
			break;

		}
	}

	BaseAdapter commentAdapter = new CommentAdapter(this);

}
