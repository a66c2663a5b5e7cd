/*
 * Tests the note and error-correction screens reached from the practice page that PracticeTest
 * opens on question 1. Each test clicks a control on that page, builds the screen it started from
 * the captured intent, and then checks toasts, the page's views or what the test server recorded.
 * saveNote passes a note screen's result back to the page by hand, because the page only sees it
 * once receiveResult is called. The tests rely on the server's seeded data: the first page already
 * has a note with two pictures, and its question id is 101.
 */
package com.valtabex.qq.goodtilibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.goodtilibrary.ui.activities.chapterpractice.ErrorCorrectionActivity;
import com.valtabex.qq.goodtilibrary.ui.activities.trueexam.AddNoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteAndCorrectionTest extends PracticeTest {

    /**
     * Writes text in the screen the page opened for a result, saves it and hands its result back.
     */
    private Activity saveNote(int type, String text) throws Exception {
        // Takes the next activity the page started for a result, so the caller must already have
        // clicked the control that opens the note screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The type extra tells the note screen what it is for: these tests pass 1 when adding a
        // note and 2 when editing one, and a missing extra reads as 0 and fails here.
        assertEquals(type, started.intent.getIntExtra("type", 0));
        Activity note = Robolectric.buildActivity(AddNoteActivity.class, started.intent).setup().get();
        settle();
        EditText content = note.findViewById(R.id.edt_content);
        content.setText(text);
        note.findViewById(R.id.tv_commit).performClick();
        settle();
        // A result is passed back only when the note screen finished; otherwise the page is left
        // as it was.
        if (note.isFinishing()) {
            // The data intent is null, so only the result code reaches the page and the note text
            // asserted afterwards does not come through the result.
            shadowOf(activity).receiveResult(started.intent, shadowOf(note).getResultCode(), null);
            settle();
        }
        return note;
    }

    @Test
    public void noteShowsWithItsImagesAndEditsKeepTheNewText() throws Exception {
        assertEquals("输入设备：键盘、鼠标、扫描仪。", text(R.id.tv_note_content));
        assertEquals(2, ((RecyclerView) view(R.id.rv_note_pic)).getAdapter().getItemCount());
        // The add-note row stays hidden while the page has a note.
        assertEquals(View.GONE, view(R.id.ll_add_note).getVisibility());

        click(R.id.tv_edit_note);
        Activity note = saveNote(2, "输入设备把信息送进计算机。");

        assertEquals(112, shadowOf(note).getResultCode());
        assertEquals("输入设备把信息送进计算机。", text(R.id.tv_note_content));
    }

    @Test
    public void noteIsAddedButNotEmpty() throws Exception {
        click(R.id.tv_answer_recite);
        show(1);
        click(R.id.ll_add_note);
        saveNote(1, "");
        // An empty note is refused with this toast and is not saved.
        assertEquals("请先输入笔记内容", ShadowToast.getTextOfLatestToast());

        click(R.id.ll_add_note);
        saveNote(1, "Word 不是操作系统");
        assertEquals("Word 不是操作系统", text(R.id.tv_note_content));
        assertEquals(View.VISIBLE, view(R.id.tv_delete_note).getVisibility());
    }

    @Test
    public void noteIsDeletedOnlyOnceConfirmed() throws Exception {
        click(R.id.tv_delete_note);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该条笔记内容吗？", shadowOf(ask).getMessage().toString());
        // Cancelling keeps the note, so after page 0 is shown again the add-note row is still
        // hidden.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        show(0);
        assertEquals(View.GONE, view(R.id.ll_add_note).getVisibility());

        click(R.id.tv_delete_note);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle waits for the delete request, so the check below sees the page after the server
        // has answered.
        settle();
        show(0);
        assertEquals(View.VISIBLE, view(R.id.ll_add_note).getVisibility());
    }

    @Test
    public void correctionIsSentForTheQuestion() throws Exception {
        click(R.id.stv_find_wrong);
        // The correction screen is started with a plain startActivity, unlike the note screen, so
        // its intent comes from getNextStartedActivity and no result goes back.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity correction = Robolectric.buildActivity(ErrorCorrectionActivity.class, intent).setup().get();
        correction.findViewById(R.id.tv_commit).performClick();
        settle();
        // The empty commit must not reach the server, which the count of exactly one recorded
        // correction below depends on.
        assertEquals("请先输入纠错内容", ShadowToast.getTextOfLatestToast());

        ((EditText) correction.findViewById(R.id.edt_content)).setText("D 选项应为扬声器");
        correction.findViewById(R.id.tv_commit).performClick();
        settle();

        assertEquals("提交成功，感谢纠错", ShadowToast.getTextOfLatestToast());
        assertTrue(correction.isFinishing());
        assertEquals(1, server.corrections.size());
        // The question id goes to the server as the string "101", together with the typed text.
        assertEquals("101", server.corrections.get(0).get("questionId"));
        assertEquals("D 选项应为扬声器", server.corrections.get(0).get("content"));
    }
}
