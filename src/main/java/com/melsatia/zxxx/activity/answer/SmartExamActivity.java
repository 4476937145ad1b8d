package com.melsatia.zxxx.activity.answer;

/**
 * A mock exam ("id"), answered like any question set.
 */
public class SmartExamActivity extends AnswerActivity {

    public SmartExamActivity() {
        answerType = 3;
        title = "模拟考试";
    }
}
