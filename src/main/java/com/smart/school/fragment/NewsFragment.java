/*
 * Shows either a school's page or a class's page, chosen by type (1 for school, 2 for class), with
 * a notice list, a news list and a header. setArguments must supply code and type before
 * onActivityCreated, which builds the views, picks adapters by type and sends the matching
 * request. The load callbacks and adapters are given this fragment and its package-private fields.
 * Clicks on the header and on the two "more" links open the school info, announcement or news
 * activities, passing code and a from flag derived from type.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.school.AnnounceMentActivity;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.SchoolInfoActivity;
import com.smart.school.SchoolNewsActivity;
import com.smart.school.api.ClassNewsApi;
import com.smart.school.api.SchoolNewsApi;
import com.smart.school.api.entity.ClassEntity;
import com.smart.school.api.entity.SchoolEntity;
import com.smart.school.custom.MyListView;
import com.smart.school.util.ToastUtil;

/**
 * 功能说明: 校网和班网新闻公告fragment<br>
 */
public class NewsFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    LayoutInflater inflater;

    /**
     * 最新动态
     */
    private MyListView classListView;

    /**
     * 校园新闻
     */
    private MyListView schoolListView;

    /**
     * 头像
     */
    ImageView icon;

    TextView countText;

    TextView titleText;

    /**
     * 学校或班级编码
     */
    private String code;

    /**
     * 1:校网，2：班网
     */
    int type;

    /**
     * 学校信息
     */
    SchoolEntity schoolEntity;

    /**
     * 班级详细信息
     */
    ClassEntity classEntity;


    /**
     * All four adapters are created with the fragment, but only two are bound: school notices and
     * news for type 1, class notices and news for type 2.
     */
    BaseAdapter classNoticeAdapter = new ClassNoticeAdapter(this);

    BaseAdapter classNewsAdapter = new ClassNewsAdapter(this);

    BaseAdapter schoolNoticeAdapter = new SchoolNoticeAdapter(this);

    BaseAdapter schoolNewsAdapter = new SchoolNewsAdapter(this);

    /**
     * 功能说明: 加载新闻公告<br>
     */
    private void loadSchoolNews(){
        SchoolNewsApi api = new SchoolNewsApi();
        // Sends the school or class code; the callback gets this fragment and the host cast to
        // BaseActivity.
        api.getNews(code, new SchoolNewsLoadCallback(this, (BaseActivity)getActivity(), true));
    }
    /**
     * 功能说明: 加载最新动态<br>
     */
    private void loadClassNews(){
        ClassNewsApi api = new ClassNewsApi();
        // Same pattern as loadSchoolNews, using ClassNewsApi and ClassNewsLoadCallback.
        api.getNews(code, new ClassNewsLoadCallback(this, (BaseActivity)getActivity(), true));
    }

    private void initViews(){
        // 最新动态
        classListView = (MyListView) rootView.findViewById(R.id.class_list_view);
        // Clicks on the header icon area go to the icon case in onClick.
        rootView.findViewById(R.id.news_detail_class_icon_layout).setOnClickListener(this);

        // For a type other than 1 or 2, neither list gets an adapter, but both still get their
        // click listeners.
        if (type == 1) {
            classListView.setAdapter(schoolNoticeAdapter);
        } else if (type == 2) {
            classListView.setAdapter(classNoticeAdapter);
        }
        classListView.setOnItemClickListener(new ClassNoticeItemClickListener(this));

        // 校园新闻
        schoolListView = (MyListView) rootView.findViewById(R.id.school_list_view);
        if (type == 1) {
            schoolListView.setAdapter(schoolNewsAdapter);
        } else if (type == 2) {
            schoolListView.setAdapter(classNewsAdapter);
        }
        schoolListView.setOnItemClickListener(new SchoolNoticeItemClickListener(this));

        // Header views are kept in package-private fields rather than locals, so classes given
        // this fragment can reach them.
        this.icon = ((ImageView) rootView.findViewById(R.id.news_detail_class_icon));
        this.countText = ((TextView) rootView.findViewById(R.id.news_detail_class_member_count));
        this.titleText = ((TextView) rootView.findViewById(R.id.news_detail_class_title));
        rootView.findViewById(R.id.news_detail_title_more_layout).setOnClickListener(this);
        rootView.findViewById(R.id.more_school_news).setOnClickListener(this);
    }


    /**
     * 设置编码和类型
     * @param code 学校或班级编码
     * @param type 1:校网，2：班网
     */
    public void setArguments(String code, int type) {
        // Stored only in fields, not in the Fragment arguments Bundle, so a fragment the system
        // recreates starts with a null code and type 0; call this on every instance before
        // onActivityCreated.
        this.code = code;
        this.type = type;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views and adapters are set up before the request for this type is sent.
        initViews();

        // 根据网（班网或是校网）加载相应信息
        if (type == 1) {
            // Type 1 loads the school's page and type 2 the class's; other values load nothing.
            loadSchoolNews();
        } else if (type == 2) {
            // For type 2 the two link labels get class wording; both ids are cast to TextView
            // here, so those views must be TextViews.
            loadClassNews();
            ((TextView) rootView.findViewById(R.id.news_detail_title_more_layout)).setText("班级公告");
            ((TextView) rootView.findViewById(R.id.more_school_news)).setText("班级新闻");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.news_detail_class_icon_layout:
            // Types 1 and 2 both open SchoolInfoActivity with schoolEntity's bean under "info"
            // when schoolEntity is set, and differ only in the toast text; any other type shows
            // the upgrade notice.
            switch (type) {
            case 1:
                if (schoolEntity != null) {
                    Intent intent = new Intent(getActivity(), SchoolInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", schoolEntity.getBean());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "校网内暂无数据，请联系学校管理员");
                }
                break;
            case 2:
                if (schoolEntity != null) {
                    Intent intent = new Intent(getActivity(), SchoolInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", schoolEntity.getBean());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "班网内暂无数据，请联系班级管理员");
                }
                break;
            default:
                ToastUtil.showToast(getActivity(), "该功能正在升级中！");
                break;
            }
            break;
        case R.id.news_detail_title_more_layout:
            Intent intent = new Intent(getActivity(), AnnounceMentActivity.class);
            // Any type other than 1 sends from = 2; for example, type 0 sends 2.
            if(type == 1){
                intent.putExtra("from", 1);
            }else{
                intent.putExtra("from", 2);
            }
            intent.putExtra("code", code);
            startActivity(intent);
            break;
        case R.id.more_school_news:
            Intent intent2 = new Intent(getActivity(), SchoolNewsActivity.class);
            // Same from rule as the announcement link, with the news activity as the target.
            if(type == 1){
                intent2.putExtra("from", 1);
            }else{
                intent2.putExtra("from", 2);
            }
            intent2.putExtra("code", code);
            startActivity(intent2);
            break;
        }
    }

    /**
     * 功能说明: 创建视图<br>
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated through the activity's layout inflater with a null parent; the inflater passed
        // in is only stored.
        this.rootView = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_news_details, null);
        return this.rootView;
    }


}
