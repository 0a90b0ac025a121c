/*
 * Base for screens with a slide-out side menu that carries the user's name, signature and avatar
 * plus navigation entries. onCreate sets the behind view, tailors the entries to
 * RoleUtil.getRoleType() and fills the user header from SmartApplication.userInfo; the view
 * lookups need the behind view set first. onClick opens the matching screen and sets
 * menuItemClicked, and onStop uses that flag to call a_() while the menu is still showing. The
 * signature entry opens AlertSayActivity for a result, and onActivityResult writes the returned
 * text back into the header.
 */
package com.smart.school;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.friend.AddFriendActivity;
import com.smart.school.chat.grade.AddGradeActivity;
import com.smart.school.chat.group.ChooseContactsActivity;
import com.smart.school.tebook.AskLeaveActivity;
import com.smart.school.tebook.AssgnNewsWorkActivity;
import com.smart.school.tebook.CurriculumActivity;
import com.smart.school.tebook.ModifyWorkActivity;
import com.smart.school.tebook.NotificationActivity;
import com.smart.school.tebook.StuParLookWorkActivity;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.RoleUtil;

public class BaseSlidingActivity extends SlidingActivity {


    private TextView signatureView;
    /**
     * True after any click has gone through onClick; cleared in every onStop.
     */
    private boolean menuItemClicked=false;

    /**
     * Uses the activity's findViewById, so setBehindContentView must already have run; an id that
     * is not found would throw at the first call on it.
     */
    private void initMenuItems() {
        findViewById(R.id.school_web_layout).setOnClickListener(this);
        findViewById(R.id.grade_web_layout).setOnClickListener(this);
        findViewById(R.id.online_study_layout).setOnClickListener(this);
        findViewById(R.id.blog_layout).setOnClickListener(this);
        // 按用户角色调整菜单项
        switch (RoleUtil.getRoleType()) {
            // Role 0 hides both assignment rows. Roles 1 and 2 show par_look_work_text under a new
            // label and hide the modify and assign-new rows, and role 1 also relabels the
            // notification entry. Roles 4 and 8 are the only ones that register clicks on those
            // two rows, and they hide online study. Any other value keeps the layout as inflated.
            case 0:
                findViewById(R.id.assign_sumbit_work_layout).setVisibility(View.GONE);
                findViewById(R.id.assign_new_work_layout).setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.par_look_work_text).setVisibility(View.VISIBLE);
                TextView parLookWorkText=(TextView) findViewById(R.id.par_look_work_text);
                parLookWorkText.setText("写作业");
                findViewById(R.id.modify_work_layout).setVisibility(View.GONE);
                findViewById(R.id.modify_work_divider).setVisibility(View.GONE);
                findViewById(R.id.assgn_news_work_layout).setVisibility(View.GONE);
                findViewById(R.id.assgn_news_work_divider).setVisibility(View.GONE);
                TextView askForAndNotificationText=(TextView) findViewById(R.id.ask_for_notification_text);
                askForAndNotificationText.setText("请假");
                break;
            case 2:
                findViewById(R.id.par_look_work_text).setVisibility(View.VISIBLE);
                TextView parLookText=(TextView) findViewById(R.id.par_look_work_text);
                parLookText.setText("审查作业");
                findViewById(R.id.modify_work_layout).setVisibility(View.GONE);
                findViewById(R.id.modify_work_divider).setVisibility(View.GONE);
                findViewById(R.id.assgn_news_work_layout).setVisibility(View.GONE);
                findViewById(R.id.assgn_news_work_divider).setVisibility(View.GONE);
                break;
            case 4:
            case 8:
                findViewById(R.id.assgn_news_work_layout).setOnClickListener(this);
                findViewById(R.id.modify_work_layout).setOnClickListener(this);
                findViewById(R.id.online_study_layout).setVisibility(View.GONE);
                break;
        }
        // These listeners are set for every role after the switch, so a view a role has hidden
        // stays wired.
        findViewById(R.id.ask_for_notification_text).setOnClickListener(this);
        findViewById(R.id.life_curriculum_text).setOnClickListener(this);
        findViewById(R.id.par_look_work_text).setOnClickListener(this);
        findViewById(R.id.notification_layout).setOnClickListener(this);
        findViewById(R.id.chat_layout).setOnClickListener(this);
        findViewById(R.id.pop_chat).setOnClickListener(this);
        findViewById(R.id.pop_add_friend).setOnClickListener(this);
        findViewById(R.id.create_group_layout).setOnClickListener(this);
    }

    private void loadUserInfo() {
        // SmartApplication.userInfo must be non-null when onCreate runs. Name, signature and
        // avatar are read from it once; only the signature is updated later, by onActivityResult.
        UserInfoEntity entity =SmartApplication.userInfo;
        SlidingMenu SlidingMenu = getSlidingMenu();
        ImageView userIcon=(ImageView) SlidingMenu.findViewById(R.id.menu_user_icon);
        TextView nameText=(TextView) SlidingMenu.findViewById(R.id.user_name_text);
        // Kept in a field because onActivityResult updates it later.
        signatureView=(TextView) SlidingMenu.findViewById(R.id.signature_text);
        nameText.setText(entity.getRname());
        signatureView.setText(entity.getSignature());
        loadAvatar(userIcon, entity.getUimg());
        signatureView.setOnClickListener(this);
    }

    private void loadAvatar(ImageView iconImage,String imgSrc) {
        // The default icon is square, contact_icon_size on each side, and is passed to
        // BitmapHelper together with the image source.
        int contactIconSize = getResources().getDimensionPixelSize(R.dimen.contact_icon_size);
        Bitmap defaultUserIcon=BitmapHelper.createDefaultIcon(contactIconSize,contactIconSize);
        BitmapHelper.displayImageWithDefault(defaultUserIcon,iconImage,imgSrc);
    }

    @Override
    protected void onLeftIconClick() {
        // The left title icon calls a_() here instead of the inherited handler.
        a_();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initMenuItems and loadUserInfo, since both look up views in this
        // layout.
        setBehindContentView(R.layout.activity_base_sliding);
        setLeftIconResource(R.drawable.img_sliding_background);
        initMenuItems();
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 130 is the request code used when the signature entry starts AlertSayActivity. A
        // cancelled result or null data leaves the old signature; RESULT_OK with a "content" extra
        // puts that text in the header.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("content");
                signatureView.setText(result);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base_sliding, menu);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When a click led away from the screen and the menu is still open, a_() runs on stop. The
        // flag is reset either way, so a later stop with no click leaves the menu alone.
        if(menuItemClicked && getSlidingMenu().isMenuShowing()){
            a_();
        }
        menuItemClicked=false;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for the title-bar ids; the switch then handles the menu
        // entries.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.par_look_work_text:
                openActivity(StuParLookWorkActivity.class);
                break;
            case R.id.assgn_news_work_layout:
                openActivity(AssgnNewsWorkActivity.class);
                break;
            case R.id.ask_for_notification_text:
                openActivity(AskLeaveActivity.class);
                break;
            case R.id.notification_layout:
                openActivity(NotificationActivity.class);
                break;
            case R.id.modify_work_layout:
                openActivity(ModifyWorkActivity.class);
                break;
            case R.id.life_curriculum_text:
                openActivity(CurriculumActivity.class);
                break;
            case R.id.school_web_layout:
                // These three screens start from plain intents with no extras.
                Intent schoolWebIntent = new Intent(this, SchoolWebActivity.class);
                startActivity(schoolWebIntent);
                break;
            case R.id.grade_web_layout:
                Intent gradeWebIntent = new Intent(this, ClassWebActivity.class);
                startActivity(gradeWebIntent);
                break;
            case R.id.online_study_layout:
                // Online study and chat only show a toast.
                showToast("该功能正在升级中.");
                break;
            case R.id.blog_layout:
                Intent blogIntent = new Intent(this, BlogActivity.class);
                startActivity(blogIntent);
                break;
            case R.id.signature_text:
                Intent signatureIntent=new Intent(this,AlertSayActivity.class);
                startActivityForResult(signatureIntent, 130);
                break;
            case R.id.chat_layout:
                showToast("该功能正在升级中.");
                break;
            case R.id.pop_add_friend:
                openActivity(AddFriendActivity.class);
                break;
            case R.id.pop_chat:
                openActivity(AddGradeActivity.class);
                break;
            case R.id.create_group_layout:
                openActivity(ChooseContactsActivity.class);
                break;
        }
        // Set for every click, including title-bar clicks and ids the switch does not match.
        menuItemClicked=true;
    }
}
