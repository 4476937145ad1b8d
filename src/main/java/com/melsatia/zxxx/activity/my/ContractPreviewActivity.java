/*
 * Picks one of two modes from the intent extras. With "path", it opens that file as a PDF and adds
 * one image per page to ll_content; any failure shows a message with the file name instead.
 * Without "path", it fetches the contract text of order "id", shows it, and only then reveals the
 * sign button. Signing sends the "name" and "idcard" extras. On code 1 it posts
 * SignContractSuccess on the default EventBus and closes.
 */
package com.melsatia.zxxx.activity.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.SignContractSuccess;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Shows a document: the downloaded file "path" (PDF pages), or else the contract of the order "id",
 * which the user signs here with the "name" and "idcard" given on AuthenticationActivity.
 */
public class ContractPreviewActivity extends BaseActivity {

    /**
     * Holds either the contract text or the message shown when a preview fails.
     */
    private TextView mTvContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_contract_preview);
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"));
        mTvContent = findViewById(R.id.tv_content);
        String path = getIntent().getStringExtra("path");
        // "path" takes priority. When it is present, no contract request is made and the sign
        // button keeps its state from the layout.
        if (path != null) {
            showFile(new File(path));
            return;
        }
        String id = getIntent().getStringExtra("id");
        mHttpUtil.getNetData(mProvider, mApi.getContract(getUserId_2(), id), new LoadDialogObserver<BaseHttpResult<String>>(true) {
            @Override
            public void onNext(BaseHttpResult<String> result) {
                if (result.getCode() != 1) {
                    Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The contract text arrives as the String in getList.
                mTvContent.setText(result.getList());
                // The button is made visible only after the text has loaded, so a failed fetch
                // leaves no way to sign.
                View button = findViewById(R.id.tv_button);
                button.setVisibility(View.VISIBLE);
                // Signs with the same order id that was used to fetch the text.
                button.setOnClickListener(v -> sign(id));
            }
        });
    }

    private void sign(String id) {
        // The name and ID number are read again from the intent at the moment of signing.
        mHttpUtil.getNetData(mProvider, mApi.signContract(getUserId_2(), id, getIntent().getStringExtra("name"), getIntent().getStringExtra("idcard")),
                new LoadDialogObserver<BaseHttpResult>(true) {
                    @Override
                    public void onNext(BaseHttpResult result) {
                        Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                        if (result.getCode() == 1) {
                            // Posted before finish, so subscribers on the default bus are told of
                            // the signing.
                            EventBus.getDefault().post(new SignContractSuccess());
                            finish();
                        }
                    }
                });
    }

    private void showFile(File file) {
        LinearLayout llContent = findViewById(R.id.ll_content);
        // try-with-resources closes the renderer and then the descriptor, even when a page fails
        // partway through.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one is opened.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The bitmap is twice the page size in each direction. For example, a 595×842
                    // page gives 1190×1684 pixels at 4 bytes each, about 8 MB per page.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // Rendering does not paint a page background, so filling the bitmap with white
                    // first gives white pages.
                    bitmap.eraseColor(Color.WHITE);
                    // With a null clip and a null transform, the page is scaled to fill the whole
                    // bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(this);
                    // Keeps the page's aspect ratio when the image is scaled to fit the row.
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    llContent.addView(imageView);
                }
            }
        } catch (Exception e) {
            // Catches any failure, such as a missing file or one that is not a PDF. Pages already
            // added stay on screen alongside this message.
            mTvContent.setText(String.format("%s\n暂不支持预览此文件", file.getName()));
        }
    }
}
