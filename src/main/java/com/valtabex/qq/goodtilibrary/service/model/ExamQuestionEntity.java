package com.valtabex.qq.goodtilibrary.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a chapter. It travels to its page in the fragment's arguments.
 */
public class ExamQuestionEntity implements Serializable {

    private int id;
    private TypeBean type;
    private boolean subjective;
    private String title;
    private String parentTitle;
    /**
     * The reference answer: option titles joined with ",", or a subjective question's HTML.
     */
    private String answer;
    /**
     * The user's stored answer, null when the question has not been answered.
     */
    private String userAnswer;
    private String questionSource;
    /**
     * Share of right answers, in percent.
     */
    private int accurate;
    private String textExplain;
    private List<String> titleImages;
    private List<String> contentImages;
    private List<OptionListBean> optionList;
    private boolean videoSwitch;
    private boolean emptyVideoSwitch;

    public int getId() {
        return id;
    }

    public TypeBean getType() {
        return type;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getQuestionSource() {
        return questionSource;
    }

    public int getAccurate() {
        return accurate;
    }

    public String getTextExplain() {
        return textExplain;
    }

    public List<String> getTitleImages() {
        return titleImages;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public boolean isVideoSwitch() {
        return videoSwitch;
    }

    public boolean isEmptyVideoSwitch() {
        return emptyVideoSwitch;
    }

    /**
     * value 0 single choice, 1 multiple choice, 2 true/false, 99 reading; name is shown.
     */
    public static class TypeBean implements Serializable {

        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public static class OptionListBean implements Serializable {

        private String title;
        private String content;
        /**
         * Whether the option is part of the reference answer.
         */
        private boolean ischecked;
        private boolean isCorrect;
        /**
         * Set on the page: 2 picked and right, 1 picked and wrong, -1 picked but not confirmed,
         * 0 not picked.
         */
        private int selectAnswer;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean getIschecked() {
            return ischecked;
        }

        public boolean isIsCorrect() {
            return isCorrect;
        }

        public int getSelectAnswer() {
            return selectAnswer;
        }

        public void setSelectAnswer(int selectAnswer) {
            this.selectAnswer = selectAnswer;
        }
    }
}
