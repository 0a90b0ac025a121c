/*
 * Lets the user pick a date and a class before opening CurriculumActivity. onCreate requests the
 * class list with a ClassListCallback and writes the current date and hour into dateChooser. The
 * date row opens an AreaPicker covering 2012 to the current year, and the class row opens a wheel
 * over classNames when that array is non-null. The arrange button starts CurriculumActivity with
 * the date summary and the classcode of classes[selectedIndex].
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.BaseReqEntity;
import com.smart.school.api.entity.ClassListRspEntity;
import com.smart.school.util.AreaPicker;
import com.smart.school.view.HorizontalChooseLinarLayout;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class CurriculumChooseActivity extends BaseActivity {

    @ViewInject(R.id.publish_dateselector)
    private HorizontalChooseLinarLayout dateChooser;

    @ViewInject(R.id.publish_classchoose)
    HorizontalChooseLinarLayout classChooser;

    /**
     * classes and classNames stay null until the class list is delivered; selectedIndex starts at
     * 0, which is the first class.
     */
    ClassListRspEntity[] classes;

    String[] classNames;

    int selectedIndex = 0;

    private int currentYear() {

        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);

    }

    private void loadClasses() {
        BaseReqEntity entity = new BaseReqEntity("sclass");
        AssignWorkApi.requestClasses(entity, new ClassListCallback(this, this, true));
    }

    /**
     * The summary is year-month-day, a space, then the hour of day (0 to 23) without padding; for
     * example, hour 9 ends the summary with "9".
     */
    void setDefaultDate(HorizontalChooseLinarLayout publishDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        StringBuffer buff = new StringBuffer();
        buff.append(year + "-");
        buff.append(AreaPicker.formatNumber(month) + "-");
        buff.append(AreaPicker.formatNumber(day) + " ");
        buff.append(hours);
        setLayoutSummary(publishDate, buff.toString());
    }

    public void setLayoutSummary(HorizontalChooseLinarLayout layout, String summary) {
        layout.setSummary(summary);
    }

    private Handler handler = new ChooseDateHandler(this);

    @OnClick({R.id.publish_dateselector, R.id.publish_classchoose, R.id.txt_curriculum_arrange})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_dateselector:
                AreaPicker.create(this, "时间").show(dateChooser, 2012, currentYear(), handler);
                break;
            case R.id.publish_classchoose:
                // Until classNames is available the tap returns early and also skips the base
                // click handling.
                if (classNames == null) {
                    return;
                }
                AreaPicker picker = AreaPicker.create(this, "班级");
                WheelView wheel = picker.getWheelView();

                // The wheel always opens on index 0, not on selectedIndex; ClassWheelListener
                // receives the wheel to read what was picked.
                picker.showWheel(v, wheel, classNames, 0, new ClassWheelListener(this, wheel));
                break;
            case R.id.txt_curriculum_arrange:
                // Until a class list with an entry at selectedIndex arrives, the tap is ignored.
                if (classes == null || selectedIndex >= classes.length) {
                    return;
                }

                Intent intent = new Intent(this, CurriculumActivity.class);
                // The whole summary is passed on, including the trailing hour.
                intent.putExtra("date", dateChooser.getSummary());
                // classes is loaded and holds an entry at selectedIndex by now.
                intent.putExtra("classcode", classes[selectedIndex].getClasscode());
                startActivity(intent);
                break;
            default:
                break;
        }
        // Reached only on paths that did not return early above.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_choose);
        ViewUtils.inject(this);
        loadClasses();
        setDefaultDate(dateChooser);
    }
}
