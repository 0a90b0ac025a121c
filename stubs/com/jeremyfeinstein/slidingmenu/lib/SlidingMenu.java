// Stand-in for jfeinstein's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu, not served by a
// registry): only what the app calls. The menu (the "behind" view) lies over the left part of the screen while
// it shows; the strip to its right closes it when touched. Dragging is left out: the menu opens and closes by
// toggle() (SlidingActivity.a_()), which setSlidingEnabled(false) does not stop, as in the library.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private boolean slidingEnabled = true;
    private int touchModeAbove = TOUCHMODE_MARGIN;

    public SlidingMenu(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        behind = new FrameLayout(context);
        behind.setBackgroundColor(Color.WHITE);
        behind.setClickable(true);
        row.addView(behind, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 4));
        View rest = new View(context);
        rest.setBackgroundColor(0x66000000);
        rest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        row.addView(rest, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showMenu() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    /**
     * Only recorded: with no dragging here it changes nothing, whereas in the library it turns
     * swipe-opening on or off.
     */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    /**
     * Also only recorded; the library uses it to choose where a swipe may open the menu.
     */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }
}
