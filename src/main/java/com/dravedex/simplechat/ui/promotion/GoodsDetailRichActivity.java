/*
 * Lets the user edit goods detail HTML as plain text and hands it to whoever listens for
 * GoodsHtmlEvent. initView fills the EditText from the "html" extra and wires three buttons.
 * insertPictures chains three steps: the picture chooser, the presenter's upload, then an insert
 * at the cursor, so text typed while the upload runs stays around the new tags. The EditText is
 * the only state, and it is read only when 完成 is pressed.
 */
package com.dravedex.simplechat.ui.promotion;

import android.text.TextUtils;
import android.widget.EditText;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.ui.user.goods.contract.GoodsDetailContract;
import com.dravedex.simplechat.ui.user.goods.event.GoodsHtmlEvent;
import com.dravedex.simplechat.ui.user.goods.presenter.GoodsDetailPresenter;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.mvp.BaseMvpActivity;

/**
 * 商品详情: edits the goods detail HTML (extra "html"); pictures are uploaded and put in as img
 * tags. "完成" hands the HTML back through GoodsHtmlEvent.
 */
public class GoodsDetailRichActivity extends BaseMvpActivity<GoodsDetailContract.GoodsDetailView, GoodsDetailPresenter>
        implements GoodsDetailContract.GoodsDetailView {

    /**
     * Holds the raw HTML as editable text, so tags appear as typed characters rather than rendered
     * content.
     */
    private EditText contentEt;

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_goods_detail_rich;
    }

    @Override
    protected void initView() {
        contentEt = findViewById(R.id.rich_content_et);
        // A missing or empty extra leaves the field empty, so a new goods detail starts blank.
        String html = getIntent().getStringExtra("html");
        if (!TextUtils.isEmpty(html)) {
            contentEt.setText(html);
        }
        // Back closes without posting an event, so any edits are dropped.
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        findViewById(R.id.insert_picture_tv).setOnClickListener(v -> insertPictures());
        // 完成 posts the text as it stands, even when empty, and only then closes the screen.
        findViewById(R.id.finish_tv).setOnClickListener(v -> {
            GoodsHtmlEvent event = new GoodsHtmlEvent();
            event.setHtmlContent(contentEt.getText().toString());
            EventBus.getDefault().post(event);
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    private void insertPictures() {
        // Up to 9 pictures are picked and compressed before the callback receives the files.
        PicChooser.selectPicturesWithCompress(this, 9, new PicChooser.SimpleCompressCallback(this) {
            @Override
            public void result(List<File> fileList) {
                super.result(fileList);
                // Each url becomes one self-closing img tag, with nothing between tags; two urls
                // give <img src="u1"/><img src="u2"/>.
                getPresenter().uploadFiles(fileList, MIMEConstant.Image, urls -> {
                    StringBuilder tags = new StringBuilder();
                    for (String url : urls) {
                        tags.append("<img src=\"").append(url).append("\"/>");
                    }
                    // getSelectionStart is -1 when the field has no cursor, and Math.max turns
                    // that into 0, so the tags then go at the very start. All tags go in with a
                    // single insert.
                    contentEt.getText().insert(Math.max(0, contentEt.getSelectionStart()), tags);
                });
            }
        });
    }
}
