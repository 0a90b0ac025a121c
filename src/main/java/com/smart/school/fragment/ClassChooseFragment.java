/*
 * Shows six grade tabs over a ViewPager of six class lists and fills those lists from a class-list
 * request. onCreateView inflates the root view and keeps the inflater. onActivityCreated then
 * builds one ListView, adapter and click listener per grade, binds each to its grade's ArrayList,
 * sets up the cursor and tabs, and sends the request. The grade lists, adapters, list views and
 * gradeNames run in parallel, with index 0 for the first grade through index 5 for the sixth.
 * Helper classes receive this fragment and work on its package-private fields, so those fields are
 * shared state.
 */
package com.smart.school.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.ClassChooseApi;
import com.smart.school.api.entity.ClassChooseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  选班
 */
public class ClassChooseFragment extends Fragment implements View.OnClickListener {
    private ListView gradeList1;
    private ListView gradeList2;
    private ListView gradeList3;
    private ListView gradeList4;
    private ListView gradeList5;
    private ListView gradeList6;
    /**
     * Filled in onActivityCreated in grade order, so index i holds the list view for grade i+1; it
     * is null before that call.
     */
    List<ListView> gradeListViews;
    private View rootView;
    private TextView tabGrade1;
    private TextView tabGrade2;
    private TextView tabGrade3;
    private TextView tabGrade4;
    private TextView tabGrade5;
    private TextView tabGrade6;
    private ViewPager gradePager;
    private List<GradeItemClickListener> gradeItemListeners = new ArrayList<GradeItemClickListener>();
    LayoutInflater inflater;
    boolean loaded = false;
    /**
     * One adapter per grade, added in grade order so gradeAdapters.get(i) is the adapter set on
     * gradeListViews.get(i).
     */
    List<GradeListAdapter> gradeAdapters = new ArrayList<GradeListAdapter>();

    private ArrayList<ClassChooseEntity> gradeClasses1 = new ArrayList<ClassChooseEntity>();
    private ArrayList<ClassChooseEntity> gradeClasses2 = new ArrayList<ClassChooseEntity>();
    private ArrayList<ClassChooseEntity> gradeClasses3 = new ArrayList<ClassChooseEntity>();
    private ArrayList<ClassChooseEntity> gradeClasses4 = new ArrayList<ClassChooseEntity>();
    private ArrayList<ClassChooseEntity> gradeClasses5 = new ArrayList<ClassChooseEntity>();
    private ArrayList<ClassChooseEntity> gradeClasses6 = new ArrayList<ClassChooseEntity>();
    ArrayList<ClassChooseEntity> selectedClasses = new ArrayList<ClassChooseEntity>();
    /**
     * Holds the six per-grade lists in grade order, so allGradeClasses.get(i) is the same
     * ArrayList object that was handed to the i-th adapter's setData and the i-th click listener.
     */
    ArrayList<ArrayList<ClassChooseEntity>> allGradeClasses = new ArrayList<ArrayList<ClassChooseEntity>>();
    String[] gradeNames = new String[] {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    /**
     * Grade name sent with the class-list request; it starts at the first grade and is set back to
     * it by the first tab.
     */
    String selectedGrade = "一年级";

    ImageView cursor;
    /**
     * Horizontal pixel shift applied to the cursor image in initCursor; at its default 0 the image
     * starts at the left edge.
     */
    int cursorOffset;
    int tabWidth;
    /**
     * Code sent with the class-list request; it stays empty until setCode is called.
     */
    private String code = "";

    /**
     * 装载班级数据
     */
    final void loadClasses() {
        // Sends fixed "0" and "1" arguments with the current code and selectedGrade; the host
        // activity is cast to BaseActivity, so any other host throws ClassCastException.
        ClassChooseApi api = new ClassChooseApi();
        api.requestClassList("0", code, "1", selectedGrade, new ClassLoadCallback(this, (BaseActivity)getActivity(), true));
    }

    /**
     * Created with the fragment itself before any view exists; it is attached to gradePager only
     * in onActivityCreated, after the six list views are built.
     */
    PagerAdapter pagerAdapter = new ClassPagerAdapter(this);
    int currentPage = 0;

    /**
     * Sizes the tab cursor to one sixth of the screen width and 5 px high, and shifts its image by
     * cursorOffset; it needs rootView and an attached activity.
     */
    private void initCursor() {
        cursor = (ImageView) rootView.findViewById(R.id.cursor);
        tabWidth = BitmapFactory.decodeResource(getResources(), R.drawable.grade_list_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // 游标宽度为屏幕宽度的六分之一，对应六个年级标签
        tabWidth = screenWidth / 6;
        // Example: on a 1080 px wide display, 1080 / 6 = 180, so the cursor is laid out 180 x 5
        // px.
        Matrix matrix = new Matrix();
        int offSet = cursorOffset;
        matrix.postTranslate(offSet, 0);
        cursor.setImageMatrix(matrix);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, 5);
        cursor.setLayoutParams(lp);
    }

    /**
     * 设置加载班级数据时使用的编号
     * @param code 编号
     */
    public void setCode(String code) {
        // Must be called before onActivityCreated, because loadClasses runs there and reads code.
        this.code = code;
    }

    /**
     * Relies on onCreateView having set rootView and inflater. Each grade list is inflated without
     * a parent and given a click listener bound to the same ArrayList its adapter receives, so a
     * row position indexes that grade's data.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.gradePager = ((ViewPager) this.rootView.findViewById(R.id.grade_pager));
        this.gradeList1  = ((ListView) this.inflater.inflate(R.layout.grade_list, null));
        this.gradeList1.setOnItemClickListener(new GradeItemClickListener(this, this.gradeClasses1));
        this.gradeList2 = ((ListView) this.inflater.inflate(R.layout.grade_list, null));
        this.gradeList2.setOnItemClickListener(new GradeItemClickListener(this, this.gradeClasses2));
        this.gradeList3 = ((ListView) this.inflater.inflate(R.layout.grade_list, null));
        this.gradeList3.setOnItemClickListener(new GradeItemClickListener(this, this.gradeClasses3));
        this.gradeList4 = ((ListView) this.inflater.inflate(R.layout.grade_list, null));
        this.gradeList4.setOnItemClickListener(new GradeItemClickListener(this, this.gradeClasses4));
        this.gradeList5 = ((ListView) this.inflater.inflate(R.layout.grade_list, null));
        this.gradeList5.setOnItemClickListener(new GradeItemClickListener(this, this.gradeClasses5));
        this.gradeList6 = ((ListView) this.inflater.inflate(R.layout.grade_list, null));
        this.gradeList6.setOnItemClickListener(new GradeItemClickListener(this, this.gradeClasses6));
        cursor = (ImageView) rootView.findViewById(R.id.cursor);
        initCursor();
        this.tabGrade1 = ((TextView) this.rootView.findViewById(R.id.tab_grade1));
        this.tabGrade1.setOnClickListener(this);
        this.tabGrade2 = ((TextView) this.rootView.findViewById(R.id.tab_grade2));
        this.tabGrade2.setOnClickListener(this);
        this.tabGrade3 = ((TextView) this.rootView.findViewById(R.id.tab_grade3));
        this.tabGrade3.setOnClickListener(this);
        this.tabGrade4 = ((TextView) this.rootView.findViewById(R.id.tab_grade4));
        this.tabGrade4.setOnClickListener(this);
        this.tabGrade5 = ((TextView) this.rootView.findViewById(R.id.tab_grade5));
        this.tabGrade5.setOnClickListener(this);
        this.tabGrade6 = ((TextView) this.rootView.findViewById(R.id.tab_grade6));
        this.tabGrade6.setOnClickListener(this);
        this.gradeListViews = new ArrayList<ListView>();
        GradeListAdapter adapter;
        adapter = new GradeListAdapter(this);
        adapter.setData(this.gradeClasses1);
        this.gradeList1.setAdapter(adapter);
        gradeAdapters.add(adapter);
        adapter = new GradeListAdapter(this);
        adapter.setData(this.gradeClasses2);
        // The views still go in grade order 1 to 6, even though the first add comes after the
        // second adapter is created.
        this.gradeListViews.add(this.gradeList1);
        this.gradeList2.setAdapter(adapter);
        gradeAdapters.add(adapter);
        this.gradeListViews.add(this.gradeList2);
        adapter = new GradeListAdapter(this);
        adapter.setData(this.gradeClasses3);
        this.gradeList3.setAdapter(adapter);
        this.gradeListViews.add(this.gradeList3);
        gradeAdapters.add(adapter);
        adapter = new GradeListAdapter(this);
        adapter.setData(this.gradeClasses4);
        this.gradeList4.setAdapter(adapter);
        this.gradeListViews.add(this.gradeList4);
        gradeAdapters.add(adapter);
        adapter = new GradeListAdapter(this);
        adapter.setData(this.gradeClasses5);
        this.gradeList5.setAdapter(adapter);
        this.gradeListViews.add(this.gradeList5);
        gradeAdapters.add(adapter);
        adapter = new GradeListAdapter(this);
        adapter.setData(this.gradeClasses6);
        this.gradeList6.setAdapter(adapter);
        this.gradeListViews.add(this.gradeList6);
        gradeAdapters.add(adapter);
        // Same order as gradeNames, so index i means grade i+1 across all the parallel lists.
        this.allGradeClasses.add(this.gradeClasses1);
        this.allGradeClasses.add(this.gradeClasses2);
        this.allGradeClasses.add(this.gradeClasses3);
        this.allGradeClasses.add(this.gradeClasses4);
        this.allGradeClasses.add(this.gradeClasses5);
        this.allGradeClasses.add(this.gradeClasses6);
        this.gradePager.setAdapter(this.pagerAdapter);

        // Loads the classes for selectedGrade, which is the first grade unless something changed
        // it before this call.
        loadClasses();
        this.gradePager.setOnPageChangeListener(new GradePageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to pager pages 0 to 5; only the first tab also resets selectedGrade, and the
        // others only change the page.
        switch (v.getId()) {
        case R.id.tab_grade1:
            this.gradePager.setCurrentItem(0);
            this.selectedGrade = "一年级";
            break;
        case R.id.tab_grade2:
            this.gradePager.setCurrentItem(1);
            break;
        case R.id.tab_grade3:
            this.gradePager.setCurrentItem(2);
            break;
        case R.id.tab_grade4:
            this.gradePager.setCurrentItem(3);
            break;
        case R.id.tab_grade5:
            this.gradePager.setCurrentItem(4);
            break;
        case R.id.tab_grade6:
            this.gradePager.setCurrentItem(5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with a null parent, so the layout's root gets no layout params from a
        // container.
        this.rootView = inflater.inflate(R.layout.fragment_chooseclass, null);
        return this.rootView;
    }


}
