// Stand-in for jfeinstein's SlidingActivity (com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity, not
// served by a registry), as the app's modified copy has it: it extends the app's BaseActivity (title bar,
// findView, openActivity, showToast ...), since BaseSlidingActivity and FirstActivity call that API on it.
// Only the called members: setBehindContentView, getSlidingMenu and a_() (the obfuscated toggle()).
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.smart.school.BaseActivity;

public class SlidingActivity extends BaseActivity {

    private SlidingMenu slidingMenu;

    /** The menu's layout; it lies over the screen's content while the menu shows. */
    public void setBehindContentView(int layoutResID) {
        setBehindContentView(View.inflate(this, layoutResID, null));
    }

    public void setBehindContentView(View view) {
        getSlidingMenu().setMenu(view);
    }

    /**
     * Made on the first call and laid over the content; nothing checks that a menu was set, unlike
     * the library, which throws when none was.
     */
    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(slidingMenu,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return slidingMenu;
    }

    /** Opens the menu when it is closed, closes it when it is open (the library's toggle()). */
    public void a_() {
        getSlidingMenu().toggle();
    }
}
