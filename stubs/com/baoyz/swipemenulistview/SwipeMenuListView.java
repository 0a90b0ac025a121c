// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview 1.3.0, not served): the app only sets an
// adapter on it, so it is a plain ListView here (rows without the swipe-out menu).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public SwipeMenuListView(Context context) { super(context); }

    public SwipeMenuListView(Context context, AttributeSet attrs) { super(context, attrs); }
}
