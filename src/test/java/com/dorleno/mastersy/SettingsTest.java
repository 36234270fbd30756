/*
 * Drives the settings page of MainActivity. Its privacy and agreement rows open yinsiActivity,
 * whose flg of 1 or 2 picks the title and text. Its feedback row opens IssueHelpActivity, whose
 * form is checked for empty input, the 150-character limit, the counter and clearing after submit.
 */
package com.dorleno.mastersy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorleno.mastersy.ui.activity.IssueHelpActivity;
import com.dorleno.mastersy.ui.activity.MainActivity;
import com.dorleno.mastersy.ui.activity.yinsiActivity;
import com.dorleno.mastersy.ui.fragment.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, the privacy and agreement screens, and the feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    private MainActivity main;
    private View settings;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings fragment must be attached; fragment() fails the setup otherwise.
        settings = fragment(main, SettingFragment.class).getView();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void privacyAndAgreementShowTheirTitleAndText() {
        assertEquals("1.0.0", text(settings.findViewById(R.id.tv_version_code)));
        String[] titles = {"隐私声明", "用户协议"};
        int[] texts = {R.string.privacy_statement, R.string.user_agreement};
        int[] rows = {R.id.ll_yinsi, R.id.ll_user};
        // flg runs 1 and 2 and indexes the arrays at flg - 1: the privacy row first, then the
        // agreement row.
        for (int flg = 1; flg <= 2; flg++) {
            click(settings.findViewById(rows[flg - 1]));
            Intent intent = nextStarted(main);
            assertEquals(yinsiActivity.class.getName(), intent.getComponent().getClassName());
            // The flg extra defaults to 0 here, so a missing extra fails.
            assertEquals(flg, intent.getIntExtra("flg", 0));
            yinsiActivity screen = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
            assertEquals(titles[flg - 1], text(screen.findViewById(R.id.toolBar_title)));
            // Text is compared with the string resource itself, so edits to the wording need no
            // test change.
            assertEquals(main.getString(texts[flg - 1]), text(screen.findViewById(R.id.tv_content)));
            screen.findViewById(R.id.toolBar_onBack).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void feedbackCountsRefusesAndClears() {
        click(settings.findViewById(R.id.ll_issue));
        Intent intent = nextStarted(main);
        assertEquals(IssueHelpActivity.class.getName(), intent.getComponent().getClassName());
        IssueHelpActivity form = Robolectric.buildActivity(IssueHelpActivity.class, intent).setup().get();
        EditText suggestion = form.findViewById(R.id.et_input_suggestion);
        EditText contact = form.findViewById(R.id.et_input_contact);
        TextView count = form.findViewById(R.id.tv_count);

        // Submitting empty input only shows a toast.
        click(form.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // A 150-character string of 'a', exactly the limit.
        suggestion.setText(new String(new char[150]).replace('\0', 'a'));
        assertEquals("150/150", count.getText().toString());
        // The 151st character is refused: a toast appears and the counter stays at 150.
        suggestion.append("b");
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("150/150", count.getText().toString());
        suggestion.setText("好用");
        contact.setText("qq 12345");
        // The counter counts only the suggestion, not the contact field.
        assertEquals("2/150", count.getText().toString());
        click(form.findViewById(R.id.btn_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit empties both fields and resets the counter.
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("0/150", count.getText().toString());
        // The back button must be visible before it is clicked.
        assertTrue(form.findViewById(R.id.toolBar_onBack).isShown());
        click(form.findViewById(R.id.toolBar_onBack));
        assertTrue(form.isFinishing());
    }
}
