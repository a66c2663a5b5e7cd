/*
 * Tests the practice page's own controls: switching between answer and recite mode, cycling the
 * text size, and jumping by question type through the type popup. Each test starts on the page
 * PracticeTest opened and uses show to move between pages. Text size is read back from the static
 * ConstantInfo, which PracticeTest resets before every test.
 */
package com.valtabex.qq.goodtilibrary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PageControlsTest extends PracticeTest {

    @Test
    public void reciteModeHighlightsTheReferenceOptions() throws Exception {
        show(4);
        click(R.id.tv_answer_recite);
        assertEquals("背题模式", text(R.id.tv_answer_recite));
        assertEquals(View.GONE, view(R.id.ll_answer_model).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_recite_model).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_answer_show).getVisibility());
        // Only the reference options show the tick: on this page row 1 has it and row 0 does not.
        assertEquals(View.GONE, row(R.id.rv_recite_select_list, 0).findViewById(R.id.iv_show_right_icon).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.rv_recite_select_list, 1).findViewById(R.id.iv_show_right_icon).getVisibility());

        // Recite mode stays on when moving to another page, and the type label there follows that
        // page's question.
        show(3);
        assertEquals(View.VISIBLE, view(R.id.ll_recite_model).getVisibility());
        assertEquals("简答题", text(R.id.stv_recite_single_mutli));

        show(4);
        // A second click on the mode toggle returns to answer mode and hides the shown answer.
        click(R.id.tv_answer_recite);
        assertEquals(View.VISIBLE, view(R.id.ll_answer_model).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_answer_show).getVisibility());
    }

    @Test
    public void textSizeRebuildsThePage() throws Exception {
        float density = activity.getResources().getDisplayMetrics().density;
        String[] px = {"12px", "18px", "20px"};
        float[] scale = {0.8f, 1.0f, 1.2f};
        // PracticeTest starts at size type 2, so the three clicks cycle 2 → 3 → 1 → 2 and end back
        // at 中.
        for (int sizeType : new int[]{3, 1, 2}) {
            click(R.id.tv_text_size);
            assertEquals(sizeType, ConstantInfo.sizeType);
            // Both arrays are indexed by sizeType - 1: size type 3 expects 20px in the HTML and a
            // title of 13 × 1.2 × density = 15.6 × density pixels.
            assertTrue(html(R.id.ll_mutli_desc).contains("font-size: " + px[sizeType - 1]));
            assertEquals(13f * scale[sizeType - 1] * density, ((TextView) view(R.id.tv_mutli_title)).getTextSize(), 0.01f);
            // The page is rebuilt rather than added to, so the container still holds a single web
            // view after each change.
            assertEquals(1, ((android.view.ViewGroup) view(R.id.ll_mutli_desc)).getChildCount());
        }
        assertEquals("字号 中", text(R.id.tv_text_size));
    }

    @Test
    public void typePopupJumpsToTheChosenType() throws Exception {
        click(R.id.stv_single_mutli);
        RecyclerView types = view(R.id.rv_question_type);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("单选题", rowText(row(R.id.rv_question_type, 0), R.id.tv_type));
        assertEquals("简答题", rowText(row(R.id.rv_question_type, 3), R.id.tv_type));
        // The popup's last row hides its divider line.
        assertEquals(View.GONE, row(R.id.rv_question_type, 3).findViewById(R.id.v_line).getVisibility());

        // Picking row 2 (判断题) shows question 3 and closes the popup, so its list is gone from the
        // window.
        tap(R.id.rv_question_type, 2);

        assertEquals("判断题", text(R.id.stv_single_mutli));
        assertTrue(html(R.id.ll_mutli_desc).contains("3. CPU"));
        assertEquals(null, view(R.id.rv_question_type));
    }
}
