/*
 * Drives one answering session over a shared Record. initData either restores a Record from the
 * "data" extra or builds one from the other extras, then shows the saved position or fetches the
 * question list. showQuestion draws one question in answering mode until mAnalysis is set, and in
 * analysis mode after that. submit turns each question's checked labels into a JSON map, and its
 * reply fills mAnalysis and opens the report through showReport. The checked state lives on the
 * option beans inside mRecord.questions, so answerOf, the answer card, submit and the snapshot in
 * onPause all read the same objects.
 */
package com.melsatia.zxxx.activity.answer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.AnswerAnalysisOptionAdapter;
import com.melsatia.zxxx.adapter.AnswerCardAdapter;
import com.melsatia.zxxx.adapter.AnswerOptionAdapter;
import com.melsatia.zxxx.adapter.AnswerReportAdapter;
import com.melsatia.zxxx.bean.AnswerAnalysisBean;
import com.melsatia.zxxx.bean.AnswerBean;
import com.melsatia.zxxx.bean.AnswerCardBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers a set of questions: answerType 2 = a practice section ("id"), 3 = a mock exam ("id"),
 * 4 = the daily check-in of "day". "data" resumes a practice left unfinished, which is kept in MMKV
 * "answerRecord" + projectId. After submitting, the report grid leads to each question's analysis.
 */
public class AnswerActivity extends BaseActivity {

    /** Everything needed to resume a practice. */
    static class Record {
        /**
         * Gson writes and reads these fields by name, so renaming one stops an already saved
         * record from resuming that value.
         */
        String title;
        String id;
        String day;
        int answerType;
        /**
         * The index last passed to showQuestion; a restored record reopens at it.
         */
        int position;
        /**
         * The user's checks are stored on these beans' options, so serializing the list saves the
         * answers too.
         */
        List<AnswerBean> questions;
    }

    /**
     * Subclasses overwrite these defaults in their constructor (SmartExamActivity sets 3 and its
     * own title). initData uses them only when the intent has no answerType or title extra.
     */
    protected int answerType = 2;
    protected String title = "在线练习";
    private Record mRecord;
    /**
     * Null until a successful submit. Once set, it switches showQuestion, the next button and the
     * card button into review mode. It is read by the same position as mRecord.questions.
     */
    private List<AnswerAnalysisBean> mAnalysis;

    private View mSvQuestion, mLlBottom;
    private TextView mTvType, mTvIndex, mTvQuestion, mTvAnalysis, mTvCard, mTvNext, mTvScore;
    private RecyclerView mRvOption, mRvCard, mRvReport;
    private AnswerCardAdapter mCardAdapter;
    private AnswerReportAdapter mReportAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_answer);
    }

    @Override
    public void initData() {
        // A non-empty "data" is the JSON of a saved Record, so the title, ids, type and position
        // all come from it and the other extras are ignored.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mRecord = new Gson().fromJson(data, Record.class);
        } else {
            mRecord = new Record();
            mRecord.title = getIntent().getStringExtra("title") == null ? title : getIntent().getStringExtra("title");
            mRecord.id = getIntent().getStringExtra("id");
            mRecord.day = getIntent().getStringExtra("day");
            mRecord.answerType = getIntent().getIntExtra("answerType", answerType);
        }
        setTitle(mRecord.title);
        mSvQuestion = findViewById(R.id.sv_question);
        mLlBottom = findViewById(R.id.ll_bottom);
        mTvType = findViewById(R.id.tv_type);
        mTvIndex = findViewById(R.id.tv_index);
        mTvQuestion = findViewById(R.id.tv_question);
        mTvAnalysis = findViewById(R.id.tv_analysis);
        mTvCard = findViewById(R.id.tv_card);
        mTvNext = findViewById(R.id.tv_next);
        mRvOption = findViewById(R.id.rv_option);
        mRvOption.setLayoutManager(new LinearLayoutManager(this));

        mCardAdapter = new AnswerCardAdapter();
        mRvCard = findViewById(R.id.rv_card);
        // Five cards per row. A card's position equals the question index, because the cards are
        // built from mRecord.questions in order.
        mRvCard.setLayoutManager(new GridLayoutManager(this, 5));
        mRvCard.setAdapter(mCardAdapter);
        mCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRvCard.setVisibility(View.GONE);
            showQuestion(position);
        });

        mReportAdapter = new AnswerReportAdapter();
        // The score line is a header of the report adapter rather than a layout view. It is
        // created once here, and showReport only changes its text.
        mTvScore = new TextView(this);
        mTvScore.setGravity(Gravity.CENTER);
        mTvScore.setPadding(0, 40, 0, 40);
        mReportAdapter.addHeaderView(mTvScore);
        mRvReport = findViewById(R.id.rv_report);
        mRvReport.setLayoutManager(new GridLayoutManager(this, 5));
        mRvReport.setAdapter(mReportAdapter);
        // Leaving the report brings back the question views. mAnalysis stays set, so the tapped
        // question is drawn in analysis mode.
        mReportAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRvReport.setVisibility(View.GONE);
            mSvQuestion.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
            showQuestion(position);
        });

        findViewById(R.id.tv_prev).setOnClickListener(v -> {
            if (mRecord.position > 0) showQuestion(mRecord.position - 1);
        });
        // Next moves forward until the last question. There it submits when there is no analysis
        // yet, or reopens the report after submitting.
        mTvNext.setOnClickListener(v -> {
            if (mRecord.position < mRecord.questions.size() - 1) {
                showQuestion(mRecord.position + 1);
            } else if (mAnalysis == null) {
                submit();
            } else {
                showReport();
            }
        });
        // After submitting, this button opens the report. Before that, it toggles the answer card
        // and rebuilds the answered flags each time the card opens, so they match the current
        // checks; for example, three questions with only the second answered give false, true,
        // false.
        mTvCard.setOnClickListener(v -> {
            if (mAnalysis != null) {
                showReport();
            } else if (mRvCard.getVisibility() == View.VISIBLE) {
                mRvCard.setVisibility(View.GONE);
            } else {
                List<AnswerCardBean> cards = new ArrayList<>();
                for (AnswerBean question : mRecord.questions) {
                    cards.add(new AnswerCardBean(!answerOf(question).isEmpty()));
                }
                mCardAdapter.setList(cards);
                mRvCard.setVisibility(View.VISIBLE);
            }
        });

        // questions is non-null only for a restored record, which resumes without a network call.
        if (mRecord.questions != null) {
            showQuestion(mRecord.position);
        } else {
            mHttpUtil.getNetData(mProvider, mApi.getAnswerList(getUserId_2(), getProjectId(), mRecord.answerType, mRecord.id, mRecord.day),
                    new LoadDialogObserver<BaseHttpResult<List<AnswerBean>>>(true) {
                        @Override
                        public void onNext(BaseHttpResult<List<AnswerBean>> result) {
                            // A failed code or a null or empty list closes the screen, so
                            // showQuestion never runs on an empty list.
                            if (result.getCode() != 1 || result.getList() == null || result.getList().isEmpty()) {
                                Toast.makeText(mActivity, "暂无试题", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            mRecord.questions = result.getList();
                            showQuestion(0);
                        }
                    });
        }
    }

    /**
     * The position is stored first so that prev, next and the saved record follow it. Type 1 shows
     * as single choice and any other type as multiple choice.
     */
    private void showQuestion(int position) {
        mRecord.position = position;
        AnswerBean question = mRecord.questions.get(position);
        mTvType.setText(question.getType() == 1 ? "单选题" : "多选题");
        // The shown index is 1-based: position 0 of 10 questions shows "1/10".
        mTvIndex.setText(String.format("%s/%s", position + 1, mRecord.questions.size()));
        mTvQuestion.setText(question.getTitle());
        boolean last = position == mRecord.questions.size() - 1;
        if (mAnalysis == null) {
            List<AnswerBean.OptionInfoBean> options = question.getOptionInfo();
            // A new adapter is made for each question and bound to that question's own option
            // list, so taps write their checks straight into the bean.
            AnswerOptionAdapter adapter = new AnswerOptionAdapter(question.getType());
            adapter.setList(options);
            adapter.setOnItemClickListener((a, view, i) -> {
                // The toggled value is read before the single-choice reset, or tapping a checked
                // option would always re-check it. With single choice, tapping a checked option
                // leaves nothing checked and tapping another checks only that one; with multiple
                // choice, only the tapped option flips.
                boolean check = !options.get(i).isCheck();
                if (question.getType() == 1) {
                    for (AnswerBean.OptionInfoBean option : options) option.setCheck(false);
                }
                options.get(i).setCheck(check);
                adapter.notifyDataSetChanged();
            });
            mRvOption.setAdapter(adapter);
            mTvCard.setText("答题卡");
            mTvNext.setText(last ? "交卷" : "下一题");
        } else {
            // Review mode lists the server's options for this question and shows the correct
            // answer next to the user's own labels.
            AnswerAnalysisBean analysis = mAnalysis.get(position);
            AnswerAnalysisOptionAdapter adapter = new AnswerAnalysisOptionAdapter(question.getType());
            adapter.setList(analysis.getOptionInfo());
            mRvOption.setAdapter(adapter);
            mTvAnalysis.setText(String.format("正确答案：%s\n你的答案：%s", analysis.getAnswer(), answerOf(question)));
            mTvAnalysis.setVisibility(View.VISIBLE);
            mTvCard.setText("答题报告");
            mTvNext.setText(last ? "答题报告" : "下一题");
        }
    }

    /** The labels of the checked options, e.g. "AC"; "" when unanswered. */
    private static String answerOf(AnswerBean question) {
        // Labels are appended in option order, not tap order, so checking C and then A still gives
        // "AC".
        StringBuilder answer = new StringBuilder();
        for (AnswerBean.OptionInfoBean option : question.getOptionInfo()) {
            if (option.isCheck()) answer.append(option.getLabel());
        }
        return answer.toString();
    }

    private void submit() {
        // The LinkedHashMap keeps question order in the JSON, keyed by question id. Unanswered
        // questions are sent with an empty string rather than left out, and duplicate ids would
        // collapse into one entry.
        Map<String, String> answers = new LinkedHashMap<>();
        for (AnswerBean question : mRecord.questions) {
            answers.put(question.getId(), answerOf(question));
        }
        mHttpUtil.getNetData(mProvider, mApi.submitAnswer(getUserId_2(), getProjectId(), mRecord.answerType, mRecord.id, mRecord.day, new Gson().toJson(answers)),
                new LoadDialogObserver<BaseHttpResult<List<AnswerAnalysisBean>>>(true) {
                    @Override
                    public void onNext(BaseHttpResult<List<AnswerAnalysisBean>> result) {
                        // On a failed code mAnalysis stays null, so pressing submit again resends
                        // the answers.
                        if (result.getCode() != 1) {
                            Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mAnalysis = result.getList();
                        if (mRecord.answerType == 4) {
                            // EveryDayActivity shows its check-in share dialog once on return.
                            MMKV.defaultMMKV().encode("everyDayShowDialog", true);
                        }
                        showReport();
                    }
                });
    }

    /**
     * Only flags exactly equal to "1" count as right; any other value, null included, counts as
     * wrong. For example, flags 1, 0, 1 give 2 right out of 3. The question, bottom bar and card
     * views are hidden so that only the report grid shows.
     */
    private void showReport() {
        List<String> results = new ArrayList<>();
        int right = 0;
        for (AnswerAnalysisBean analysis : mAnalysis) {
            results.add(analysis.getRight());
            if ("1".equals(analysis.getRight())) right++;
        }
        mTvScore.setText(String.format("答对 %s 题，共 %s 题", right, results.size()));
        mReportAdapter.setList(results);
        mSvQuestion.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mRvCard.setVisibility(View.GONE);
        mRvReport.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A practice left before submitting can be continued from the practice list.
        if (isFinishing() && mAnalysis == null && mRecord.answerType == 2 && mRecord.questions != null) {
            // A record is saved only for type 2, only when the screen is finishing rather than
            // just pausing, and only after the questions have loaded. The key holds one record per
            // project, so a later unfinished practice replaces an earlier one.
            MMKV.defaultMMKV().encode("answerRecord" + getProjectId(), new Gson().toJson(mRecord));
        }
    }
}
