/*
 * Checks how the practice screen marks an answer for each question type. It looks at option
 * colours, the my-answer line and its colour, the right/wrong counter and whether the answer panel
 * shows. Colours are compared as resolved ints from the app's resources. Some tests set the static
 * ConstantInfo.rightSkipNext flag, and one stops the server to see the error toast.
 */
package com.valtabex.qq.goodtilibrary;

import android.view.View;
import android.widget.TextView;

import com.valtabex.qq.goodtilibrary.constants.ConstantInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnsweringTest extends PracticeTest {

    /**
     * Reads the colour a TextView currently draws with, which the screen changes when it marks an
     * answer.
     */
    private int colour(int id) {
        return ((TextView) view(id)).getCurrentTextColor();
    }

    /**
     * Colour of the option title in the list row at that position, the cell each marking check
     * compares.
     */
    private int rowColour(int position) {
        return ((TextView) row(R.id.rv_select_list, position).findViewById(R.id.tv_select_title)).getCurrentTextColor();
    }

    /**
     * Resolves a colour resource to an int so it can be compared with getCurrentTextColor.
     */
    private int colourRes(int id) {
        return activity.getResources().getColor(id);
    }

    /**
     * A single choice is judged on one tap, with no confirm. The tapped wrong option turns red,
     * the right one takes the answer_wrong_flag colour, and the hidden answer panel appears with
     * its explanation.
     */
    @Test
    public void singleChoiceTapMarksSendsAndCountsOnTheLastPage() throws Exception {
        show(4);
        assertTrue(ConstantInfo.isLastPage);
        assertEquals(View.GONE, view(R.id.ll_answer_show).getVisibility());

        tap(R.id.rv_select_list, 0);

        assertEquals(colourRes(R.color.red), rowColour(0));
        assertEquals(colourRes(R.color.answer_wrong_flag), rowColour(1));
        assertEquals(View.VISIBLE, view(R.id.ll_answer_show).getVisibility());
        assertEquals("我的答案   A", text(R.id.stv_show_my_answer));
        assertEquals(colourRes(R.color.ti_wrong), colour(R.id.stv_show_my_answer));
        assertEquals("答对 1  答错 1", text(R.id.tv_right_wrong_num));
        assertTrue(html(R.id.ll_mutli_desc).contains("5. 1 KB"));
    }

    /**
     * With rightSkipNext on, a right true/false answer moves straight to the next page, whose tag
     * then reads short-answer (简答题).
     */
    @Test
    public void rightTrueFalseAnswerMovesOnWithRightSkipNext() throws Exception {
        ConstantInfo.rightSkipNext = true;
        show(2);
        assertEquals("正确", rowText(row(R.id.rv_select_list, 0), R.id.tv_indicator));

        tap(R.id.rv_select_list, 0);

        assertEquals("简答题", text(R.id.stv_subject_tag));
        assertEquals("答对 2  答错 0", text(R.id.tv_right_wrong_num));
    }

    /**
     * With the same flag, a wrong answer keeps the page: the tag still reads true/false and my
     * answer shows 错误.
     */
    @Test
    public void wrongAnswerStaysWithRightSkipNext() throws Exception {
        ConstantInfo.rightSkipNext = true;
        show(2);

        tap(R.id.rv_select_list, 1);

        assertEquals("我的答案   错误", text(R.id.stv_show_my_answer));
        assertEquals("判断题", text(R.id.stv_single_mutli));
        assertEquals("答对 1  答错 1", text(R.id.tv_right_wrong_num));
    }

    /**
     * Confirm first refuses an empty selection with a toast. Options are tapped C then A, and no
     * right-answer icon shows before confirming. The shown answer is still "A,C", sorted the way
     * letterSort turns "C,A" into "A,C", so tap order does not change the verdict. Afterwards A
     * takes the answer_wrong_flag colour and the unchosen B takes select_answer_text_false.
     */
    @Test
    public void multipleChoiceIsJudgedWhateverTheTapOrder() throws Exception {
        show(1);
        click(R.id.stv_select_confirm_answer);
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());

        tap(R.id.rv_select_list, 2);
        tap(R.id.rv_select_list, 0);
        assertEquals(View.GONE, row(R.id.rv_select_list, 0).findViewById(R.id.iv_show_right_icon).getVisibility());
        click(R.id.stv_select_confirm_answer);

        assertEquals("我的答案   A,C", text(R.id.stv_show_my_answer));
        assertEquals(colourRes(R.color.ti_right), colour(R.id.stv_show_my_answer));
        assertEquals(colourRes(R.color.answer_wrong_flag), rowColour(0));
        assertEquals(colourRes(R.color.select_answer_text_false), rowColour(1));
        assertEquals("答对 2  答错 0", text(R.id.tv_right_wrong_num));
    }

    /**
     * The reference answer is already in place as HTML with an inline font size. Revealing it
     * opens the panel and hides the reveal controls but counts nothing, so the counter stays
     * empty. Only sll_subjective_zw records a right answer, and showing the page again keeps the
     * panel open.
     */
    @Test
    public void subjectiveAnswerIsRevealedThenDoneCountsAsRight() throws Exception {
        show(3);
        assertTrue(html(R.id.ll_recite_answer_one).contains("font-size: 18px;'>运算器"));

        click(R.id.sll_subjective_look_answer);
        assertEquals(View.VISIBLE, view(R.id.ll_answer_show).getVisibility());
        assertEquals(View.GONE, view(R.id.sll_subjective_answer).getVisibility());
        assertEquals("", text(R.id.tv_right_wrong_num));

        click(R.id.sll_subjective_zw);
        assertEquals("答对 2  答错 0", text(R.id.tv_right_wrong_num));
        show(3);
        assertEquals(View.VISIBLE, view(R.id.ll_answer_show).getVisibility());
    }

    /**
     * A and B are confirmed, then the activity is relaunched. The marks must come back from the
     * stored answer: B red as wrong, A as the right flag, C untouched, and the my-answer line in
     * the wrong colour.
     */
    @Test
    public void reopenedQuestionIsMarkedFromItsStoredAnswer() throws Exception {
        show(1);
        tap(R.id.rv_select_list, 0);
        tap(R.id.rv_select_list, 1);
        click(R.id.stv_select_confirm_answer);

        relaunch();
        show(1);

        assertEquals(colourRes(R.color.answer_wrong_flag), rowColour(0));
        assertEquals(colourRes(R.color.red), rowColour(1));
        assertEquals(colourRes(R.color.select_answer_text_false), rowColour(2));
        assertEquals(View.VISIBLE, view(R.id.ll_answer_show).getVisibility());
        assertEquals("我的答案   A,B", text(R.id.stv_show_my_answer));
        assertEquals(colourRes(R.color.ti_wrong), colour(R.id.stv_show_my_answer));
    }

    /**
     * With the server stopped, the request sent by the tap fails and the screen reports it as a
     * toast.
     */
    @Test
    public void failedRequestIsToasted() throws Exception {
        show(4);
        server.stop();
        tap(R.id.rv_select_list, 1);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
