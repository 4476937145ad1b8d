/*
 * Renders the home screen as one RecyclerView of mixed sections. The constructor registers a
 * layout per item type, and convert fills each row by casting the entity to that type's bean. Rows
 * 22222 and 77777 build a fresh inner adapter on every bind and mount it in the row's rv_list
 * through setNested. Zone banners are remembered in mBanners so that bannerClear can reset them
 * all together. Row, live-class and banner clicks all go to the one listener set with
 * setHomeAdapterItemClickInterface, and they are dropped while it is null.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.melsatia.zxxx.bean.BannerBean;
import com.melsatia.zxxx.bean.HomeListBanner;
import com.melsatia.zxxx.bean.HomeListBottom;
import com.melsatia.zxxx.bean.HomeListFreeVideo;
import com.melsatia.zxxx.bean.HomeListLiveCourse;
import com.melsatia.zxxx.bean.HomeListLiveCourseBean;
import com.melsatia.zxxx.bean.HomeListMyCourse;
import com.melsatia.zxxx.bean.HomeListOneRmb;
import com.melsatia.zxxx.bean.HomeListTitle;
import com.melsatia.zxxx.bean.MyCourseBean;
import com.melsatia.zxxx.utils.CustomBannerViewHolder;
import com.lanririo.mapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home sections: 11111 title, 22222 live classes, 33333 free video, 99999 one-rmb tile,
 * 10000 zone banner, 55555 knowledge item, 77777 my courses. Taps go to the host through
 * HomeAdapterItemClickInterface with data indexes; in rows 33333 and 55555 the title (tv_button2)
 * and tv_button are the host's child-click targets.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Host callbacks. Each gets an index into the list the tap came from, plus the inner adapter
     * and bean for a live class, or the tapped BannerBean.
     */
    public interface HomeAdapterItemClickInterface {
        void itemClick(int position);

        void liveItemClick(HomeLiveCourseAdapter adapter, HomeListLiveCourseBean bean, int position);

        void bannerClick(BannerBean data);
    }

    private HomeAdapterItemClickInterface mListener;
    /** Zone banners bound so far; emptied by bannerClear() before a reload. */
    private final List<Banner> mBanners = new ArrayList<>();

    public HomeAdapter() {
        // Starts with no data, and items arrive later through the base adapter's list setters.
        super(null);
        addItemType(11111, R.layout.item_home_title);
        // 22222 and 77777 share item_home_list because both need only its rv_list to hold an inner
        // list.
        addItemType(22222, R.layout.item_home_list);
        addItemType(33333, R.layout.item_home_free_video);
        addItemType(99999, R.layout.item_home_one_rmb);
        addItemType(10000, R.layout.item_home_banner);
        addItemType(55555, R.layout.item_home_bottom);
        addItemType(77777, R.layout.item_home_list);
        // A whole-row tap reports the tapped row's position in this adapter.
        setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.itemClick(position);
            }
        });
    }

    public void setHomeAdapterItemClickInterface(HomeAdapterItemClickInterface listener) {
        mListener = listener;
    }

    public void bannerClear() {
        // Resets every banner bound so far before forgetting it, so banners bound after a reload
        // are collected anew.
        for (Banner banner : mBanners) {
            banner.update(null);
        }
        mBanners.clear();
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity entity) {
        // The base adapter picks the view type from the entity's item type. Each cast below
        // assumes the matching bean, and a mismatch throws ClassCastException.
        switch (holder.getItemViewType()) {
            case 11111:
                holder.setText(R.id.tv_title, ((HomeListTitle) entity).getTitle());
                break;
            case 22222:
                // A new inner adapter is made on each bind, so its click callback always refers to
                // the classes of the entity now shown.
                HomeLiveCourseAdapter liveAdapter = new HomeLiveCourseAdapter();
                liveAdapter.setList(((HomeListLiveCourse) entity).getData());
                liveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (mListener != null) {
                        // Only taps on tv_button arrive here, because HomeLiveCourseAdapter
                        // registers that id. The position is the index within this row's classes.
                        mListener.liveItemClick(liveAdapter, liveAdapter.getItem(position), position);
                    }
                });
                setNested(holder, liveAdapter);
                break;
            case 33333:
                HomeListFreeVideo video = (HomeListFreeVideo) entity;
                loadImage(holder, video.getPicture());
                // A subscribe value of 1 shows "claimed" and any other value shows "free". The
                // button always reads "watch now".
                holder.setText(R.id.tv_button2, video.getTitle())
                        .setText(R.id.tv_money, video.getSubscribe() == 1 ? "已领取" : "免费")
                        .setText(R.id.tv_button, "立即观看");
                break;
            case 99999:
                HomeListOneRmb oneRmb = (HomeListOneRmb) entity;
                loadImage(holder, oneRmb.getPicture());
                // A subscribe value of 0 shows the price after a yuan sign, so price 1 gives ¥1.
                // Any other value shows "purchased".
                holder.setText(R.id.tv_title, oneRmb.getTitle())
                        .setText(R.id.tv_money, oneRmb.getSubscribe() == 0 ? "¥" + oneRmb.getPrice() : "已购买");
                break;
            case 10000:
                List<BannerBean> banners = ((HomeListBanner) entity).getBannerBeanList();
                Banner banner = holder.getView(R.id.banner);
                // The settings are reapplied on every bind because a reused holder brings back the
                // same Banner view for a different entity.
                banner.setDelayTime(5000);
                banner.setImageLoader(new CustomBannerViewHolder());
                // The page position indexes the list captured in this bind, so a tap on page 2
                // reports banners.get(2) of the entity last bound here.
                banner.setOnBannerListener(position -> {
                    if (mListener != null) {
                        mListener.bannerClick(banners.get(position));
                    }
                });
                banner.update(banners);
                // Reused holders bind the same Banner again, and this check keeps it in mBanners
                // only once.
                if (!mBanners.contains(banner)) {
                    mBanners.add(banner);
                }
                break;
            case 55555:
                // Sets only the title and a fixed "view" label. Taps on these views are handled by
                // the host's child-click listener.
                holder.setText(R.id.tv_button2, ((HomeListBottom) entity).getTitle())
                        .setText(R.id.tv_button, "查看");
                break;
            case 77777:
                // An inline adapter that shows each course's title in an item_hot_news row.
                BaseQuickAdapter<MyCourseBean, BaseViewHolder> courseAdapter = new BaseQuickAdapter<MyCourseBean, BaseViewHolder>(R.layout.item_hot_news) {
                    @Override
                    protected void convert(BaseViewHolder helper, MyCourseBean item) {
                        helper.setText(R.id.tv_title, item.getTitle());
                    }
                };
                courseAdapter.setList(((HomeListMyCourse) entity).getData());
                setNested(holder, courseAdapter);
                break;
        }
    }

    private void setNested(BaseViewHolder holder, RecyclerView.Adapter<?> adapter) {
        // Creates a vertical LinearLayoutManager on every call. It turns nested scrolling off so
        // that the inner list does not take part in nested scrolling with the outer home list.
        RecyclerView rvList = holder.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
    }

    /**
     * The row layout must contain iv_img. The free-video and one-rmb rows use this helper.
     */
    private void loadImage(BaseViewHolder holder, String url) {
        Glide.with(getContext()).load(url).into((ImageView) holder.getView(R.id.iv_img));
    }
}
