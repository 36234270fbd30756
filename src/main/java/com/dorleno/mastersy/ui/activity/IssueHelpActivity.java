/*
 * Provides a feedback form with a suggestion box, a 150-character counter and a contact field. It
 * extends BaseActivity: getContentId supplies the layout, initWidget styles the blue toolbar and
 * hides its confirm text, and initClick adds a text watcher. The back arrow and the commit button
 * both go to onViewClicked. Commit refuses an empty suggestion. Otherwise it shows a success toast
 * and clears both fields, without storing or sending their text.
 */
package com.dorleno.mastersy.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseActivity;

public class IssueHelpActivity extends BaseActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolBar_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    /**
     * This field and tv_sure are looked up with findViewById in initWidget rather than through
     * annotations.
     */
    private Toolbar mToolLayout;
    private TextView tv_sure;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        // The super call runs first, so BaseActivity's own setup happens before these widgets are
        // styled.
        super.initWidget();
        mOnBack.setImageResource(R.drawable.icon_back);
        mOnBack.setVisibility(View.VISIBLE);
        tv_sure =findViewById(R.id.toolbar_sure);
        tv_sure.setVisibility(View.INVISIBLE);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout = findViewById(R.id.toolBar);
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts every character, including spaces. Once it passes 150 the
                // counter keeps its last value and a toast shows on each change, but the text is
                // not cut. For example, pasting text that jumps from 100 to 200 characters leaves
                // "100/150" on screen.
                int count1 = s.toString().length();
                if (count1 <=150){
                    mTvCount.setText(count1+"/150");
                }else{
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The annotation makes the binding class send clicks from both ids to this method.
     */
    @OnClick({R.id.toolBar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                // Only an empty string is refused; text made of spaces alone passes as a
                // suggestion.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())){
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
        }
    }
}
