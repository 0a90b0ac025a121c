/*
 * Base screen that supplies a shared title bar and routes every setContentView into a frame below
 * it. onCreate sets the title layout, hides the action bar, caches the bar views and registers
 * itself as their click listener. onClick then turns bar clicks into overridable hooks: the left
 * icon and left text finish the screen by default, and the right text flows from onTitleClick to
 * onRightTextClick to onRightClick. Subclasses must call super.onCreate before setContentView or
 * findView, because both use the container found there. It also offers centered toasts, error
 * logging and a progress overlay.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.smart.school.util.AppLogger;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built from the application context in onCreate; null before that.
     */
    public LayoutInflater layoutInflater;
    private TextView rightText;
    private TextView leftText;
    private TextView titleText;
    private ImageView leftIcon;
    private RelativeLayout progressLayout;
    private ImageView rightIcon;
    private FrameLayout contentContainer;

    /**
     * No-op by default; subclasses override only the hooks they need.
     */
    protected void onRightIconClick() {
    }

    protected void onLeftIconClick() {
        finish();
    }


    protected void onLeftTextClick() {
        finish();
    }

    /**
     * 当请求失败时调用
     */
    public void onRequestError(VolleyError error) {
    }

    public void onRetry() {

    }

    /**
     * 点击右边文字时调用
     */
    protected void onTitleClick() {
        // Default chain: a click on the right text calls this, which falls through to
        // onRightTextClick and then to onRightClick. BlogActivity overrides this step to open its
        // own screen instead.
        onRightTextClick();
    }

    protected void onRightTextClick() {
        onRightClick();
    }

    /**
     * 点击右边文字（setRightText）时调用
     */
    protected void onRightClick() {
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String text) {
        showRightText(text);
    }

    /**
     * 打开页面
     */
    protected void openActivity(Class<? extends BaseActivity> cls) {
        // Starts cls with a plain intent that carries no extras or flags.
        Intent intent=new Intent(this,cls);
        startActivity(intent);
    }

    /**
     * 显示进度条
     */
    protected void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Sends added views into the content container so they sit below the title bar, the same
        // as setContentView.
        contentContainer.addView(view, params);
    }

    /**
     * 查找组件，不需要显式转化
     */
    @SuppressWarnings({"unchecked"})
    protected <T extends View> T findView(int id) {
        // Searches only the content container, so ids in the title bar are not found here. The
        // cast is unchecked, so asking for the wrong view type fails at the caller's assignment
        // with a ClassCastException.
        return (T) contentContainer.findViewById(id);
    }

    /**
     * 同时设置右边图标与左边文字的可见性
     */
    public void setLeftVisible(boolean visible) {
        rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回按钮（左边文字与图标）可见性
     */
    public void setBackVisible(boolean visible) {
        leftText.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边文字可见性
     */
    public void setRightTextVisible(boolean visible) {
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * 设置右边文字
     */
    public void showRightText(String text) {
        // Text and icon share the right slot: showing the text hides the icon, and
        // setRightIconResource does the reverse.
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
    }

    /**
     * 设置左边文字
     */
    public void showLeftText(String text) {
        // The left slot works the same way; onCreate uses this to show "返回", and
        // setLeftIconResource swaps it back to the icon.
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        leftIcon.setVisibility(View.GONE);
    }

    /**
     * 设置右边图标是否可见
     */
    public void setRightIconVisible(boolean visible) {
        rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置左边图标是否可见
     */
    public void setLeftIconVisible(boolean visible) {
        leftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边图标
     */
    public void setRightIconResource(int resourceId) {
        rightIcon.setImageResource(resourceId);
        rightIcon.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
    }

    /**
     * 设置左边图标
     */
    public void setLeftIconResource(int resourceId) {
        leftIcon.setImageResource(resourceId);
        leftIcon.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Only the four title-bar ids match, and any other id falls through. This lets subclasses
        // call super.onClick and then handle their own views.
        switch (v.getId()) {
            case R.id.iv_left:
                onLeftIconClick();
                break;
            case R.id.tv_right:
                onTitleClick();
                break;
            case R.id.tv_left:
                onLeftTextClick();
                break;
            case R.id.iv_right:
                onRightIconClick();
                break;
        }
    }

    /**
     * 输出错误日志
     */
    public void logError(String msg) {
        // The log tag is the activity class name relative to the package.
        Log.e(getLocalClassName(), msg);
    }
    
    /**
     * 输出Toast消息
     */
    public void showToast(String msg) {
    	// The same centered short toast as showToastCentered; showLongToast differs only in
    	// duration.
    	Toast toast =  Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);  
        //设置Toast显示位置，居中，向x,y轴偏移0dp，0dp  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        //让Toast显示出来  
        toast.show(); 
    }
    
    
    /**
     * 输出Toast消息
     */
    public void showToastCentered(String msg) {
    	Toast toast =  Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);  
        //设置Toast显示位置，居中，向x,y轴偏移0dp，0dp  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        //让Toast显示出来  
        toast.show(); 
    }
    
    /**
     * 输出Toast消息
     */
    public void showLongToast(String msg) {
    	Toast toast =  Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG);  
        //设置Toast显示位置，居中，向x,y轴偏移0dp，0dp  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        //让Toast显示出来  
        toast.show(); 
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the framework's setContentView directly, because the overrides below add views
        // into contentContainer, which is only found after this layout is set.
        super.setContentView(R.layout.title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            AppLogger.log("mm", "action = " + actionBar);
            // The title layout takes the action bar's place, so any action bar the theme supplies
            // is hidden.
            actionBar.hide();
        }

        rightText = (TextView) findViewById(R.id.tv_right);
        leftText = (TextView) findViewById(R.id.tv_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        contentContainer = (FrameLayout) findViewById(R.id.container);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);

        rightText.setOnClickListener(this);
        leftText.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        layoutInflater = LayoutInflater.from(getApplicationContext());
        // Copies the activity label into the custom title text; subclasses can replace it later
        // with setTitle.
        setTitle(getTitle().toString());
        // By default the left slot shows text and its icon is hidden.
        showLeftText("返回");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the menu key so it opens no options menu; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's XML layout params are ignored and the container's
        // defaults apply when the view is added.
        View view = View.inflate(this, layoutResID, null);
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.addView(view, params);
    }
}
