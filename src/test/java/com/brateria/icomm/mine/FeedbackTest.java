package com.brateria.icomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.mine.feedback.ui.FeedbackFragment;
import com.brateria.icomm.mine.main.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedbackTest extends MineTabTest {

    private void openFeedback() {
        logIn(10001);
        openMineTab();
        tapMenu(6);
    }

    private String submit(String content, String contact) {
        ((EditText) main.findViewById(ViewIds.mine_feedback_content_edit)).setText(content);
        ((EditText) main.findViewById(ViewIds.mine_feedback_contact_edit)).setText(contact);
        main.findViewById(ViewIds.ui_navigation_bar_right_button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertConfirmAsked() {
        assertEquals("您还未提交意见反馈，确认退出？",
                dialogMessage());
    }

    @Test
    public void checksTheFeedbackSavesItAndCloses() throws Exception {
        openFeedback();
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.ui_navigation_bar_right_button).getVisibility());
        assertEquals(app.getString(StringResourceIds.mine_feedback_errors_1000), submit("太慢了", "13800138000"));
        assertEquals(app.getString(StringResourceIds.mine_feedback_errors_1001), submit(new String(new char[201]).replace('\0', '慢'), "13800138000"));
        assertEquals(app.getString(StringResourceIds.mine_feedback_errors_1003), submit("首页加载有点慢", ""));
        assertEquals(app.getString(StringResourceIds.mine_feedback_errors_1002), submit("首页加载有点慢", "13800"));

        int saved = server.data().list("feedbacks").size();
        submit("首页加载有点慢", "neighbour@example.com");
        waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> feedbacks = server.data().list("feedbacks");
        assertEquals(saved + 1, feedbacks.size());
        JsonObject last = feedbacks.get(feedbacks.size() - 1);
        assertEquals("10001", last.get("userId").getAsString());
        assertEquals("neighbour@example.com", last.get("contact").getAsString());
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(fragment("mineFeedback"));
        assertTrue(fragment("portal") instanceof MineFragment);
    }

    @Test
    public void leavingUnsavedAsksForConfirmationAlsoAfterAPause() {
        openFeedback();
        main.onBackPressed();
        assertConfirmAsked();
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_negative_button).performClick();

        controller.pause().resume();
        main.onBackPressed();
        assertConfirmAsked();
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_negative_button).performClick();
        assertTrue(fragment("mineFeedback") instanceof FeedbackFragment);

        main.findViewById(ViewIds.ui_navigation_bar_left_button).performClick();
        assertConfirmAsked();
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragment("mineFeedback"));
        assertTrue(fragment("portal") instanceof MineFragment);
    }
}
