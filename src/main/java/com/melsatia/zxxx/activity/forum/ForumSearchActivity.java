/*
 * Runs the forum search entry screen. It takes a keyword from the text field, loads the user's
 * search history and the hot tags from the server, and opens ForumSearchResultActivity in one of
 * two ways: with a keyword and status 1, or with a tag id and status 2. The search button's label
 * also serves as state. The text watcher switches it between "取消" and "搜索", and both the button
 * click and the Enter key read it to choose between finishing and searching. A deleted history row
 * is removed from the adapter only after the server confirms the delete, and both lists reload in
 * onResume.
 */
package com.melsatia.zxxx.activity.forum;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.ForumHotSearchAdapter;
import com.melsatia.zxxx.adapter.SearchActAdapter;
import com.melsatia.zxxx.bean.ForumSearchHistoryBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

public class ForumSearchActivity extends BaseActivity {
    private static final String CONTENT = "CONTENT";

    private SearchActAdapter searchActAdapter = null;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rcv_search_log)
    RecyclerView search_log;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_search_empty)
    TextView mTvSearchEmpty;
    @BindView(R.id.rl_hot_search)
    RecyclerView mRlHotSearch;
    private ForumHotSearchAdapter mForumHotSearchAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void initData() {
        //文本改变监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果输入框的值等于关键字就设为取消
                //如果输入框的值不等于就设为搜索
                if(s.toString().equals("输入关键词/知识点") || TextUtils.isEmpty(s)
                        ||"".equals(s.toString().trim())){
                    tv_search.setText("取消");
                }else{
                    tv_search.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //按下回车键监听
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of Enter is handled, so one key press searches once rather
                // than on both down and up. Returning false still lets the EditText process the
                // key itself.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    // While the label reads "取消" the field is blank, so Enter does nothing here.
                    // Unlike the button, it does not finish the screen.
                    if(!tv_search.getText().equals("取消")){
                        String trim = et_search.getText().toString();
                        if(!TextUtils.isEmpty(trim)){
                            // The field is cleared before the launch so it is empty when the user
                            // comes back. The watcher then turns the label back to "取消".
                            et_search.setText("");
                            Intent intent = new Intent(mActivity, ForumSearchResultActivity.class);
                            intent.putExtra("keyword",trim);
                            intent.putExtra("status",1);
                            startActivity(intent);
                        }else{
                            Toast.makeText(mActivity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    }
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索按钮监听
                if (tv_search.getText().equals("取消")) {
                    finish();
                } else {
                    String trim = et_search.getText().toString();
                    et_search.setText("");
                    if(TextUtils.isEmpty(trim)){
                        Toast.makeText(mActivity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 现在开始搜索
                    Intent intent = new Intent(mActivity, ForumSearchResultActivity.class);
                    intent.putExtra("keyword",trim);
                    intent.putExtra("status",1);
                    startActivity(intent);
                }
            }
        });
        //全局变量adapter
        searchActAdapter = new SearchActAdapter();
        //创建布局管理
        //垂直的
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_log.setLayoutManager(layoutManager);
        search_log.setHasFixedSize(true);
        search_log.setAdapter(searchActAdapter);
        // The delete icon has to be registered as a child click id, or its taps reach only the row
        // click listener below.
        searchActAdapter.addChildClickViewIds(R.id.item_search_delete);
        searchActAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_search_delete) {
                ForumSearchHistoryBean.UsearchBean item = searchActAdapter.getItem(position);
                if (item != null) {
                    // The server-side id of the history row is what gets deleted, not its
                    // position.
                    delSearch(item.getId());
                }
            }
        });
        searchActAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() != R.id.item_search_delete) {
                ForumSearchHistoryBean.UsearchBean item = searchActAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mActivity, ForumSearchResultActivity.class);
                    // A history tap runs the stored keyword the same way a typed search does, with
                    // status 1.
                    intent.putExtra("keyword", item.getKeyword());
                    intent.putExtra("status", 1);
                    startActivity(intent);
                }
            }
        });

        mForumHotSearchAdapter = new ForumHotSearchAdapter();
        // Flexbox wraps the hot tags into as many rows as they need instead of a single column.
        mRlHotSearch.setLayoutManager(new FlexboxLayoutManager(mActivity));
        mRlHotSearch.setAdapter(mForumHotSearchAdapter);
        mForumHotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            ForumSearchHistoryBean.TaglistBean item = mForumHotSearchAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(mActivity, ForumSearchResultActivity.class);
                // A tag search sends the tag id with status 2 and no keyword; the result screen
                // passes both fields on to its request.
                intent.putExtra("id", item.getId());
                intent.putExtra("status", 2);
                startActivity(intent);
            }
        });

        getNetData();
    }

    @OnClick(R.id.tv_search_clear)
    public void onClearClick(View view) {
        //点击删除输入框文本事件
        MMKV.defaultMMKV().remove(CONTENT);
        et_search.setText("");
    }

    private void getNetData() {
        // One request returns both the history list (usearch) and the hot tags (taglist).
        Observable<BaseHttpResult<ForumSearchHistoryBean>> observable = mApi.forumSearchHistory(getUserId_2());
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<ForumSearchHistoryBean>>() {
            @Override
            public void onNext(BaseHttpResult<ForumSearchHistoryBean> result) {
                // Code 1 means success. Any other code shows a toast and leaves both lists as they
                // were.
                if (result.getCode() == 1) {
                    List<ForumSearchHistoryBean.UsearchBean> usearch = result.getList().getUsearch();
                    searchActAdapter.setList(usearch);
                    // The empty-history text is shown only when the returned history list has no
                    // rows.
                    if (usearch.isEmpty()) {
                        mTvSearchEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mTvSearchEmpty.setVisibility(View.GONE);
                    }
                    //热门搜索
                    List<ForumSearchHistoryBean.TaglistBean> taglist = result.getList().getTaglist();
                    mForumHotSearchAdapter.setList(taglist);
                } else {
                    Toast.makeText(mActivity, "不知道发生了什么", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void delSearch(String id) {
        // The row with this id is removed when the server answers with code 1; it is looked up
        // then, since the list may have changed since the tap.
        Observable<BaseHttpResult> observable = mApi.forumDelSearchHistory(getUserId_2(), id);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult result) {
                if (result.getCode() == 1) {
                    // getData is the adapter's own list, so once removeAt runs, data.isEmpty
                    // reflects the removal. Deleting the last remaining row therefore shows the
                    // empty text.
                    List<ForumSearchHistoryBean.UsearchBean> data = searchActAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals(id)) {
                            searchActAdapter.removeAt(i);
                            break;
                        }
                    }
                    if (data.isEmpty()) {
                        mTvSearchEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history and hot tags reload every time the screen comes back to the foreground, for
        // example when returning from a result page.
        getNetData();
    }
}
