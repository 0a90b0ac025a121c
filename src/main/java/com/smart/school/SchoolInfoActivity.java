/*
 * Shows one school from the SchoolBean in the "info" extra. It sets the name and the intro with
 * paragraph tags removed, and loads the logo with Picasso from the server URL plus the logo path.
 */
package com.smart.school;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.school.api.bean.SchoolBean;
import com.smart.school.util.ToastUtil;
import com.squareup.picasso.Picasso;

public class SchoolInfoActivity extends BaseActivity {
	//学校图片
    private ImageView logoView;
    //学校名字
    private TextView nameView;
    //学校简介
    private TextView introView;
    private SchoolBean school;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_news_info);
		logoView = (ImageView) findView(R.id.imageView_news);
		nameView= (TextView) findView(R.id.textView_name);
		introView = (TextView) findView(R.id.textView_intro);
		// The activity needs an "info" extra holding a SchoolBean; the extras are read without a
		// null check.
		school = (SchoolBean) getIntent().getExtras().get("info");
		// Only literal <p> and </p> are removed, so "<p>A</p><p>B</p>" becomes "AB" and any other
		// tags stay as text.
		nameView.setText(school.getSchoolname().replaceAll("<p>", "").replaceAll("</p>", ""));
		introView.setText(school.getSchooljs().replaceAll("<p>", "").replaceAll("</p>", ""));
		// The logo is resized to 294×168 dp converted to pixels and centre-cropped; if loading
		// fails, the schoolphoto drawable is shown instead.
		Picasso.get().load(com.smart.school.utils.ConstantURL.INSTANCE.getSERVER_URL()+school.getSchoollogo()).resize(ToastUtil.dp2px(294f),ToastUtil.dp2px(168f)).centerCrop().error(R.drawable.schoolphoto).into(logoView);
		
	}

}
