/*
 * Lists study materials, each with a button label and a type icon. The label depends on whether a
 * file named after the item's title already exists in the app's external files directory; the icon
 * comes from the title's extension. Binding also writes a state code back into each item: 1 when
 * the file exists, and 2 when it is neither downloading (3) nor failed (4). That way the bean
 * carries the same status the row displays.
 */
package com.melsatia.zxxx.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.XueXiZiLiaoModle;
import com.lanririo.mapp.R;

import java.io.File;

public class StudyDataAdapter extends BaseQuickAdapter<XueXiZiLiaoModle.ListBean, BaseViewHolder> {

    public StudyDataAdapter() {
        super(R.layout.item_study_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XueXiZiLiaoModle.ListBean bean) {
        holder.setText(R.id.tv_des, bean.getTitle());
        // An existing file overrides any stored state, so a completed download shows "view" even
        // if the item was still marked 3.
        if (fileIsExists(bean.getTitle())) {
            holder.setText(R.id.tv_button, "查看");
            bean.setState(1);
        } else {
            //3正在下载 4下载失败
            if (bean.getState() == 3) {
                holder.setText(R.id.tv_button, "下载中");
            } else if (bean.getState() == 4) {
                holder.setText(R.id.tv_button, "下载失败");
            } else {
                bean.setState(2);
                holder.setText(R.id.tv_button, "下载");
            }
        }

        String type = getFileType(bean.getTitle());
        // Matching is case-sensitive, and any other extension leaves the icon view unchanged.
        if ("ppt".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_ppt);
        } else if ("doc".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_doc);
        } else if ("pdf".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_pdf);
        } else if ("pptx".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_ppt);
        } else if ("docx".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_doc);
        } else if ("xls".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_xls);
        } else if ("xlsx".equals(type)) {
            holder.setImageResource(R.id.iv_pdf, R.mipmap.ic_xls);
        }
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String fileName) {
        try {
            // Files are looked up by title alone, so a title like "notes.pdf" maps straight to
            // notes.pdf in the external files directory; items with the same title resolve to the
            // same file.
            String dirPath = getContext().getExternalFilesDir("") + "/" + fileName;
            //获得文件
            File file = new File(dirPath);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            // Any error while building or checking the path is treated as the file being absent.
            return false;
        }
        return true;
    }

    /**
     * 获取文件类型
     */
    private String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // Takes the text after the last dot, so "a.b.pptx" gives "pptx", and a name without a dot
        // gives an empty string.
        int i = fileName.lastIndexOf('.');
        if (i > -1) {
            return fileName.substring(i + 1);
        }
        return "";
    }
}
