/*
 * Shows the detail page of a purchasable course and leads into ordering it. initData reads the
 * "id" extra and sends two independent requests: one fills the header views and the tab pages, and
 * the other stores the selectable course types in mList and shows how many there are. A tap on pay
 * or on the type label first requires login. Pay goes straight to OrderConfirmActivity with the
 * course id when exactly one type exists; otherwise both taps open the type picker. isSkip is set
 * by onClick just before the picker opens and decides whether choosing a type also starts ordering
 * with that type's own id.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.order.OrderConfirmActivity;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.melsatia.zxxx.bean.CourseBuyListDetailBean;
import com.melsatia.zxxx.bean.CourseClassBean;
import com.melsatia.zxxx.fragment.BaseFragment;
import com.melsatia.zxxx.fragment.CourseBuyListImgDetailFragment;
import com.melsatia.zxxx.fragment.CourseBuyListVideoDetailFragment;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CourseBuyListDetailActivity extends BaseActivity {
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_course_bg)
    ImageView mIvCourseBg;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_money2)
    TextView mTvMoney2;


    @BindView(R.id.cl_parent_root)
    ConstraintLayout mClParentRoot;
    @BindView(R.id.tv_course_type)
    TextView mTvCourseType;

    protected BaseFragment mCurrentSupportFragment;
    /**
     * True when the picker was opened from the pay button, so a selection goes on to ordering;
     * false when it was opened from the type label, so a selection only updates the price and the
     * label. The picker callback reads it when a choice is made.
     */
    private boolean isSkip;
    /**
     * Null until the first showTypeDialog call builds it, then reused.
     */
    private OptionsPickerView<CourseClassBean> courseTypeOptions;
    /**
     * Starts as an empty list and is replaced by the server list when the type request returns
     * code 1. Until then a pay tap sees size 0 and opens the picker instead of ordering.
     */
    private List<CourseClassBean> mList = new ArrayList<>();
    private String id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_buy_list_detail);
    }

    @Override
    public void initData() {
        setTitle("课程详情");
        // getStringExtra returns null when the extra is absent. The value is passed unchanged to
        // both requests and to the single-type order intent.
        id = getIntent().getStringExtra("id");

        Log.i("获取id:", "CourseBuyListDetailActivity----" + id);
        // The two requests start back to back and may complete in either order, so setUiData and
        // the mList update happen independently of each other.
        getNetData();
        getTypeData();
    }

    private void getNetData() {
        Observable<BaseHttpResult<CourseBuyListDetailBean>> observable = mApi.getCourseDetailList(id);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<CourseBuyListDetailBean>>(true) {
            @Override
            public void onNext(BaseHttpResult<CourseBuyListDetailBean> t) {
                // Only code 1 counts as success. Any other code shows a toast and leaves the
                // header views as the layout defines them.
                if (t.getCode() == 1) {
                    setUiData(t.getList());
                } else {
                    Toast.makeText(mActivity, "获取数据失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 赋值UI
     */
    private void setUiData(CourseBuyListDetailBean data) {
        Glide.with(mActivity).load(data.getPicture()).into(mIvCourseBg);
        mTvMoney.setText(data.getPrice());
        mTvMoney2.setText(data.getPrice());
        mTvTitle2.setText(data.getTitle());
        mTvNumber.setText(String.format("%s人正在学习", data.getXxnumber()));

        // Titles and fragments are parallel lists that the adapter pairs by index, so each title
        // must be added together with its fragment.
        List<String> mListTitle = new ArrayList<>();
        List<BaseFragment> mFragments = new ArrayList<>();

        mListTitle.add("产品详情");
        CourseBuyListImgDetailFragment imgDetailFragment = new CourseBuyListImgDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgurl", data.getXqimg());
        imgDetailFragment.setArguments(bundle);
        mFragments.add(imgDetailFragment);

        // putParcelableArrayList needs an ArrayList, hence the copy. getZjdata must not be null
        // here.
        ArrayList<CourseBuyListDetailBean.ZjdataBean> chapters = new ArrayList<>(data.getZjdata());
        // The outline tab exists only when there is at least one chapter, so the pager has either
        // one page (details) or two (details, then outline).
        if (!chapters.isEmpty()) {
            mListTitle.add("课程大纲");
            CourseBuyListVideoDetailFragment detailFragment = new CourseBuyListVideoDetailFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putParcelableArrayList("data", chapters);
            detailFragment.setArguments(bundle1);
            mFragments.add(detailFragment);
        }

        // A fresh adapter is built on every successful response. The tab strip is bound after
        // setAdapter because it takes its tabs from the pager's adapter.
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), mFragments, mListTitle);
        mViewPager.setAdapter(fragmentListAdapter);
        mSlidingTab.setViewPager(mViewPager);
    }

    private void getTypeData() {
        Observable<BaseHttpResult<List<CourseClassBean>>> observable = mApi.getCourseClassList(id);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<List<CourseClassBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<CourseClassBean>> t) {
                if (t.getCode() == 1) {
                    mList = t.getList();
                    mTvCourseType.setText(String.format("共%s种类型可选", mList.size()));
                } else {
                    Toast.makeText(mActivity, "获取数据失败！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @OnClick({R.id.tv_pay, R.id.tv_course_type})
    public void onClick(View v) {
        // Login is checked before the view id, so a logged-out user reaches neither ordering nor
        // the picker.
        if (!isLogin()) {
            skipLogin("请登录后购买!");
            return;
        }

        switch (v.getId()) {
            case R.id.tv_pay:
                isSkip = true;

                // With exactly one type the picker is skipped and the course id, not a type id, is
                // sent. Zero types or several types fall through to the picker.
                if (mList.size() == 1) {
                    Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
                    intent.putExtra("id", id);
                    Log.i("获取id:", "CourseBuyListDetailActivity----" + id);

                    startActivity(intent);
                } else {
                    showTypeDialog();
                }
                break;
            case R.id.tv_course_type:
                isSkip = false;
                showTypeDialog();
                break;
        }
    }

    private void showTypeDialog() {
        if (mList != null) {
            // The picker is built once, on first show, and refilled with the current types on
            // every show.
            if (courseTypeOptions == null) {
                // The callback reads mList and isSkip at selection time, not at build time, so the
                // single picker instance sees later flag changes and list replacements. options1
                // indexes the list passed to setPicker just before show.
                courseTypeOptions = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
                    CourseClassBean bean = mList.get(options1);
                    // The chosen type's price replaces the course price in both price views.
                    mTvMoney.setText(bean.getPrice());
                    mTvMoney2.setText(bean.getPrice());
                    mTvCourseType.setText(String.format("选择类型：%s", bean.getTitle()));

                    if (isSkip) {
                        Intent intent = new Intent(mActivity, OrderConfirmActivity.class);
                        // This path sends the chosen type's id, whereas the single-type pay path
                        // sends the course id.
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                    }
                }).build();
            }
            // The picker is refilled on every show, so a type list that arrived after the picker
            // was first built is still displayed.
            courseTypeOptions.setPicker(mList);
            courseTypeOptions.show();
        }
    }
}
