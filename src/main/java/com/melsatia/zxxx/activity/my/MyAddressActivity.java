/*
 * Lists the user's addresses and can also act as a picker. The adapter is built once in initData,
 * while the list is fetched again on every onResume, so coming back from AddMyAddressActivity
 * shows the new entry. In select mode, a tap returns the address id and location with RESULT_OK
 * and closes the screen. Otherwise taps do nothing.
 */
package com.melsatia.zxxx.activity.my;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.AddressBean;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * The user's shipping addresses. With extra "isSelect" a tapped address is returned as "id" and "title".
 */
public class MyAddressActivity extends BaseActivity {

    /**
     * Its whole list is replaced by each fetch in onResume.
     */
    private BaseQuickAdapter<AddressBean, BaseViewHolder> mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_address);
    }

    @Override
    public void initData() {
        setTitle("收货地址");
        // Read once. A caller that wants a selection must start this screen for a result.
        boolean isSelect = getIntent().getBooleanExtra("isSelect", false);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_my_address) {
            @Override
            protected void convert(BaseViewHolder holder, AddressBean item) {
                // The header line is the name and the phone, plus "[默认]" when isdefault is 1, with
                // two spaces between parts.
                holder.setText(R.id.tv_name, item.getName() + "  " + item.getPhone() + (item.getIsdefault() == 1 ? "  [默认]" : ""))
                        .setText(R.id.tv_address, item.getLocation());
            }
        };
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isSelect) {
                // Reads from the list loaded by the most recent fetch.
                AddressBean bean = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                // The "title" extra carries the address's location text.
                intent.putExtra("title", bean.getLocation());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // No result is expected back; the new address shows up through the onResume fetch.
        findViewById(R.id.bt_add).setOnClickListener(v -> showActivity(AddMyAddressActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No code check is made here; whatever list the server returns replaces the current one.
        mHttpUtil.getNetData(mProvider, mApi.getAddressList(getUserId_2()), new LoadDialogObserver<BaseHttpResult<List<AddressBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<AddressBean>> data) {
                mAdapter.setList(data.getList());
            }
        });
    }
}
