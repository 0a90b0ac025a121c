/*
 * Collects an application to register a new school and submits it through ApiClient. onCreate
 * inflates the form into the base title-bar container, and initViews wires the views, starts
 * loading province/city/area data with CityLoader and builds the region picker. Clicks go through
 * onClick: the rule text opens RuleInfoActivity, the address text opens the region dialog once
 * provinces is non-null, the code button requests a verification code for the logged-in user's
 * phone, and the submit button validates and sends the form. The mobile field is filled by
 * sendVerifyCode, so a code must be requested before a submit can go out.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.school.api.ApiClient;
import com.smart.school.api.entity.ApplyNewSchoolEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.entity.Province;
import com.smart.school.util.AreaListener;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.CityLoadListener;
import com.smart.school.util.CityLoader;
import com.smart.school.util.DateUtil;

public class ApplyNewSchoolUActivity extends BaseActivity{
	private TextView ruleText;//申请条约
    AreaPicker regionPicker;
    Dialog regionDialog;
    /**
     * These region parts start empty, and submitApply copies them into the request as they stand,
     * without checking them; only the visible address text is checked.
     */
    String province = "";
    String city = "";
    String area = "";
    /**
     * onClick opens regionDialog only while this is non-null, and otherwise asks the user to wait.
     */
    Province[] provinces;//省市区数据
    private EditText schoolNameInput;//学校名称
    private EditText schoolAddressInput;//详细地址
    private EditText principalNameInput;//校长姓名
    private EditText principalPhoneInput;//校长电话
    private EditText dutyInput;//申请人职务
    private EditText applyReasonInput;//申请说明
    private EditText verifyCodeInput;//验证码
    private CheckBox agreeCheckBox;//是否已同意
    TextView addressText;
    Button sendCodeButton;
    Button submitButton;
    /**
     * Set by sendVerifyCode from the user's profile and sent as the applicant phone; submitApply
     * refuses to submit while it is empty.
     */
    private String mobile = "";//申请人手机号
    /**
     * These listener objects are built at field initialization with this activity, so they already
     * exist when initViews hands them to the loader and the checkbox.
     */
    private CityLoadListener cityLoadListener = new ProvinceLoadListenerImpl(this);
    AreaListener regionSelectListener = new RegionSelectListener(this);
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CheckChangeListener(this);
    int countdownSeconds = 60;
    Handler countdownHandler = new CountdownHandler3(this);
    
    
    
    /**
     * Must run after setContentView, because findView searches only the content container that the
     * layout was inflated into. Registering this activity as the click listener sends the four
     * clickable views to onClick below.
     */
    private void initViews() {
        ruleText = (TextView) findView(R.id.rule_text);
        addressText = (TextView) findView(R.id.apply_address_text);
        schoolNameInput = (EditText) findView(R.id.apply_school_name_input);
        schoolAddressInput = (EditText) findView(R.id.school_address_input);
        principalNameInput = (EditText) findView(R.id.apply_principal_name_input);
        principalPhoneInput = (EditText) findView(R.id.apply_principal_phone_input);
        dutyInput = (EditText) findView(R.id.apply_duty_input);
        applyReasonInput = (EditText) findView(R.id.apply_reason_input);
        verifyCodeInput = (EditText) findView(R.id.apply_verify_input);
        sendCodeButton = (Button) findView(R.id.apply_fetch_code_button);
        submitButton = (Button) findView(R.id.apply_submit_button);
        agreeCheckBox = (CheckBox) findView(R.id.apply_rule_agreement_checkbox);
        agreeCheckBox.setOnCheckedChangeListener(checkChangeListener);

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addressText.setOnClickListener(this);
        ruleText.setOnClickListener(this);

        //读取省市区数据
        CityLoader loader = new CityLoader(this);
        // Loading starts here and is reported through cityLoadListener; until provinces is
        // non-null, the address click only shows a wait message.
        loader.load(cityLoadListener);
        regionPicker = AreaPicker.create(this,"地区");
    }
    
    
    /**
     * Checks the fields in a fixed order and stops at the first failure with a centered toast, so
     * the user sees one problem at a time. The principal name must also pass
     * DateUtil.isChineseName and the phone DateUtil.isMobile. Example: every field filled and a
     * code typed, but the send-code button never pressed, gives "请先获取验证码" because mobile is still
     * empty.
     */
    private void submitApply() { //提交申请
        //省市区
        String addr = addressText.getText().toString().trim();
        //学校名称
        String schoolName = schoolNameInput.getText().toString().trim();
        //学校地址
        String schoolAddress = schoolAddressInput.getText().toString().trim();
        //校长姓名
        String principalName = principalNameInput.getText().toString().trim();
        //校长手机
        String principalPhone = principalPhoneInput.getText().toString().trim();
        //职务
        String duty = dutyInput.getText().toString().trim();
        //申请理由
        String applyReason = applyReasonInput.getText().toString().trim();
        //验证码
        String verifyCode = verifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            showToastCentered("请选择学校所在地");
        } else if (TextUtils.isEmpty(schoolName)) {
            showToastCentered("学校名不能为空");
        } else if (TextUtils.isEmpty(schoolAddress)) {
        	showToastCentered("学校地址地址不能为空");
        } else if (TextUtils.isEmpty(principalName)) {
            showToastCentered("校长姓名不能为空");
        } else if (!DateUtil.isChineseName(principalName)) {
            showToastCentered("校长姓名格式不正确，应为2-10个汉字组成");
        } else if (TextUtils.isEmpty(principalPhone)) {
            showToastCentered("校长手机不能为空");
        } else if (!DateUtil.isMobile(principalPhone)) {
            showToastCentered("校长手机格式不正确");
        } else if (TextUtils.isEmpty(duty)) {
            showToastCentered("申请人职务不能为空");
        } else if (TextUtils.isEmpty(applyReason)) {
            showToastCentered("请输入申请说明");
        } else if (TextUtils.isEmpty(verifyCode)) {
            showToastCentered("验证码不能为空");
        } else if (TextUtils.isEmpty(mobile)) {
            showToastCentered("请先获取验证码");
        } else {
            // The entity takes the trimmed inputs, the three region parts and the mobile number
            // captured when the code was requested.
            ApplyNewSchoolEntity entity = new ApplyNewSchoolEntity();
            entity.setP(province);
            entity.setC(city);
            entity.setA(area);
            entity.setSname(schoolName);
            entity.setAddress(schoolAddress);
            entity.setPname(principalName);
            entity.setPphone(principalPhone);
            entity.setDuty(duty);
            entity.setSm(applyReason);
            entity.setChkm(verifyCode);
            entity.setSjh(mobile);
            ApiClient client = new ApiClient();
            SubmitApplyCallback callback = new SubmitApplyCallback(this, this, true);
            client.applyNewSchool(entity, 0, callback);
        }
    }


    	/**
    	 * Reads the phone from SmartApplication.userInfo, so that profile must already be loaded;
    	 * if the number is empty after trimming, a toast is shown and nothing is sent.
    	 */
    	private void sendVerifyCode() {
            mobile = SmartApplication.userInfo.getMobile().trim();
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号获取失败");
            } else {
                ApiClient client = new ApiClient();
                SendCodeCallback codeCallback = new SendCodeCallback(this, this, true);
                client.sendCheckCode(mobile,4, codeCallback);
            }
    	}

    	@Override
        public void onClick(View v) {
            // The base class handles the title-bar ids first; the switch below matches only this
            // form's views.
            super.onClick(v);
            switch (v.getId()) {
                case R.id.rule_text:
                    startActivity(new Intent(this, RuleInfoActivity.class));
                    break;
                case R.id.apply_address_text:
                    if (provinces != null) {
                        regionDialog.show();
                    } else {
                        showToast("正在加载城市信息，请稍后几秒再选择");
                    }
                    break;
                case R.id.apply_fetch_code_button:
                    sendVerifyCode();
                    break;
                case R.id.apply_submit_button:
                    submitApply();
                    break;
            }
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflates into BaseActivity's container, so it must follow super.onCreate, which
            // looks up that container.
            setContentView(R.layout.activity_apply_new_school);
            initViews();
            
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Removes queued messages with what 1, so countdownHandler delivers none of them after
            // this activity is destroyed.
            countdownHandler.removeMessages(1);
        }
}
