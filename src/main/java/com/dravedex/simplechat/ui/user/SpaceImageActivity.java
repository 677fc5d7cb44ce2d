/*
 * Lists a user's album photos grouped by month, with upload and batch delete. init reads the
 * "userId" extra, sets up the title bar and an outer vertical list, then asks AlbumPresenter for
 * the album, whose reply arrives in getAlbumListData. Each month row holds a three-column grid,
 * and each photo's ListBean flags drive selection: visble shows the tick and makes a tap toggle
 * click; otherwise a tap opens the image browser. An upload goes from picker to compression,
 * multipart upload, getUploadUrls, uploadUserMorePic and commitSuccess; a delete sends the ids of
 * the clicked photos and, on delSuccess, removes them locally. Both success paths post
 * REFRESHPERSONVIDEO so SpaceAlbumActivity reloads.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.BrowseImageActivity;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.bean.AlbumArray;
import com.dravedex.simplechat.ui.user.person.bean.UserAlbunObject;
import com.dravedex.simplechat.ui.user.person.contract.AlbumContract;
import com.dravedex.simplechat.ui.user.person.presenter.AlbumPresenter;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.view.DeleteImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class SpaceImageActivity extends BaseMvpActivity<AlbumContract.AlbumView, AlbumPresenter> implements AlbumContract.AlbumView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.second_ll)
    LinearLayout second_ll;
    @BindView(R.id.first_ll)
    LinearLayout first_ll;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.btn_right)
    ImageView btn_right;

    /**
     * Read from the intent as given and passed straight to getUserAlbum.
     */
    private String userId;

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();
        userId = getIntent().getStringExtra("userId");
        // The toolbar and the adapter must be set up before the album request, because
        // getAlbumListData writes into spaceImageAdepter.
        initTbar();
        initRvAdp();
        getPresenter().getUserAlbum(userId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AlbumPresenter createPresenter() {
        return new AlbumPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_space_image;
    }


    /**
     * Any "type" extra makes the screen read-only: the upload button, the right-hand text and
     * first_ll are all hidden. Without it the screen starts in browse mode, with the upload button
     * shown and the "取消" text hidden until batch manage starts.
     */
    private void initTbar() {
        title_text.setText("空间相册");
        if (getIntent().getStringExtra("type") != null) {
            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            first_ll.setVisibility(View.GONE);
        } else {
            tv_right.setText("取消");
            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            first_ll.setVisibility(View.VISIBLE);
            btn_right.setImageResource(R.mipmap.upload_photos_kj);
        }

    }

    /**
     * Removing the deleted photos locally first updates this list without a new album request; the
     * event then tells other screens to refresh.
     */
    @Override
    public void delSuccess() {
        delCallSuccess();
        EventBus.getDefault().post(EventConfig.REFRESHPERSONVIDEO);
    }

    /**
     * Gets the urls returned for the uploaded files and sends them back, in the same order, as one
     * JSON array; success of that second request arrives in commitSuccess.
     */
    @Override
    public void getUploadUrls(AlbumArray albumArray) {
        List<String> url = albumArray.getUrl();
        JSONArray jsonArray = new JSONArray();
        for (String urlitem : url) {
            jsonArray.put(urlitem);
        }
        // 通知服务器上传图片
        getPresenter().uploadUserMorePic(jsonArray);
    }

    /**
     * Reloads this list, and the event makes SpaceAlbumActivity reload its thumbnails once the new
     * photos are committed.
     */
    @Override
    public void commitSuccess(String message) {
        getPresenter().getUserAlbum(userId);
        EventBus.getDefault().post(EventConfig.REFRESHPERSONVIDEO);
    }


    /**
     * Removes every photo whose click flag is set from each month group. After a removal the index
     * steps back by one so the element shifted into slot l is checked too: with flags [true, true,
     * false], removing at 0 sends l to -1 and then 0, the former second element goes next, and
     * [false] remains. Month groups left empty stay in the outer list.
     */
    private void delCallSuccess() {
        for (int i = 0; i < spaceImageAdepter.getData().size(); i++) {
            UserAlbunObject userAlbunObject = spaceImageAdepter.getData().get(i);
            for (int l = 0; l < userAlbunObject.getList().size(); l++) {
                if (userAlbunObject.getList().get(l).isClick()) {
                    userAlbunObject.getList().remove(l);
                    --l;
                }
            }
        }
        // One full refresh covers every group, because each month row rebuilds its grid in
        // convert.
        spaceImageAdepter.notifyDataSetChanged();
    }

    @OnClick({R.id.permission_set_tv, R.id.bulk_manage_tv, R.id.second_ll, R.id.ll_back, R.id.ll_more, R.id.btn_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // tv_right is visible only in batch-manage mode, so this tap leaves that mode, hides
            // every tick and restores the browse toolbar; in browse mode the tap does nothing.
            case R.id.ll_more:
                if (tv_right.getVisibility() == View.VISIBLE) {
                    stateManager(false);
                    for (UserAlbunObject userAlbunObject : spaceImageAdepter.getData()) {
                        for (UserAlbunObject.ListBean listBean : userAlbunObject.getList()) {
                            listBean.setVisble(false);
                            listBean.setClick(false);
                        }
                    }
                    spaceImageAdepter.notifyDataSetChanged();
                }
                break;
            case R.id.permission_set_tv:
                startActivity(new Intent(SpaceImageActivity.this, PermissionSetActivity.class).putExtra("type", "3"));
                break;
            case R.id.btn_right:
                openAlbumRequest();
                break;
            case R.id.second_ll:
                showImgView();
                break;
            // Enters batch-manage mode: every photo shows its tick, so taps now toggle selection
            // instead of opening the browser.
            case R.id.bulk_manage_tv:
                stateManager(true);
                for (UserAlbunObject userAlbunObject : spaceImageAdepter.getData()) {
                    for (UserAlbunObject.ListBean listBean : userAlbunObject.getList()) {
                        listBean.setVisble(true);
                    }
                }
                spaceImageAdepter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 状态切换
     *
     * @param isCheck
     */
    private void stateManager(boolean isCheck) {
        // true swaps in the manage controls (second_ll and the tv_right text); false restores the
        // browse controls (first_ll and the upload button). The two sets are always shown opposite
        // to each other.
        if (isCheck) {
            first_ll.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            second_ll.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
        } else {

            first_ll.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            second_ll.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * Outer adapter over the month groups; created in initRvAdp and read by the click handler, the
     * delete helpers and getAlbumListData, so it must exist before any of them run.
     */
    private SpaceImageAdepter spaceImageAdepter;

    /**
     * 初始化rv列表
     */
    private void initRvAdp() {
        rv_list.setLayoutManager(new LinearLayoutManager(SpaceImageActivity.this));
        spaceImageAdepter = new SpaceImageAdepter();
        rv_list.setAdapter(spaceImageAdepter);
        spaceImageAdepter.bindToRecyclerView(rv_list);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void getAlbumListData(List<UserAlbunObject> list) {
        // A non-empty reply replaces the data; an empty one installs an empty list plus a
        // placeholder carrying the no-data text.
        if (list.size() > 0) {
            spaceImageAdepter.setNewData(list);
        } else {
            spaceImageAdepter.setNewData(new ArrayList<>());
            spaceImageAdepter.setEmptyView(getEmptyView());
        }
    }

    /**
     * Builds a new RvEmptyView placeholder on each call, showing the no-data message.
     */
    private View getEmptyView() {

        RvEmptyView rvEmptyView = new RvEmptyView(this);
        View emptyView = rvEmptyView.setText("暂无相册数据哦~").build();
        rvEmptyView.setBtOnClickListener(() -> {
        });
        return emptyView;
    }

    /**
     * Each month row gets a new child adapter and grid layout manager on every bind. The child
     * adapter holds the month's own ListBean objects, so flag changes made here or in the activity
     * show after any refresh.
     */
    class SpaceImageAdepter extends BaseQuickAdapter<UserAlbunObject, BaseViewHolder> {
        public SpaceImageAdepter() {
            super(R.layout.item_space_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserAlbunObject item) {
            RecyclerView list_image = helper.getView(R.id.rv_image_list);
            SpaceImageChildAdepter sp = new SpaceImageChildAdepter();
            list_image.setLayoutManager(new GridLayoutManager(SpaceImageActivity.this, 3));
            list_image.setAdapter(sp);
            sp.setNewData(item.getList());
            helper.setText(R.id.time_tv, item.getMonth());
            // In manage mode a tap flips the photo's click flag and redraws the grid. In browse
            // mode the urls of this month only go to BrowseImageActivity with the tapped position:
            // tapping the third of five photos opens the browser at index 2 of those five.
            sp.setOnItemClickListener((adapter, view, position) -> {
                if (sp.getData().get(position).isVisble()) {
                    if (sp.getData().get(position).isClick()) {
                        sp.getData().get(position).setClick(false);
                    } else {
                        sp.getData().get(position).setClick(true);
                    }
                    sp.notifyDataSetChanged();
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    for (UserAlbunObject.ListBean listBean : item.getList()) {
                        list.add(listBean.getPic());
                    }
                    BrowseImageActivity.start(SpaceImageActivity.this, list, position);
                }
            });
        }
    }

    /**
     * Draws one photo square. The img_select icon appears only when visble is set, and its image
     * marks whether click is set.
     */
    class SpaceImageChildAdepter extends BaseQuickAdapter<UserAlbunObject.ListBean, BaseViewHolder> {
        public SpaceImageChildAdepter() {
            super(R.layout.item_space_child_image);
        }


        @Override
        protected void convert(BaseViewHolder helper, UserAlbunObject.ListBean item) {
            if (item.isVisble()) {
                helper.setVisible(R.id.img_select, true);
                if (item.isClick()) {
                    helper.setImageResource(R.id.img_select, R.mipmap.selected_photos);
                } else {
                    helper.setImageResource(R.id.img_select, R.mipmap.selectedphotos_r);
                }

            } else {
                helper.setVisible(R.id.img_select, false);
            }
            ImageUtil.loadImageMemory(MyApplication.getContext(), item.getPic(), (ImageView) helper.getView(R.id.square_image));
        }
    }

    /**
     * Counts selected photos across all months for the dialog text; two in one month and one in
     * another gives "3". The delete request is sent only after the user confirms, and with nothing
     * selected the dialog still opens but confirming shows a toast instead.
     */
    private void showImgView() {
        int click = 0;
        for (UserAlbunObject userAlbunObject : spaceImageAdepter.getData()) {
            for (UserAlbunObject.ListBean listBean : userAlbunObject.getList()) {
                if (listBean.isClick()) {
                    click++;
                }
            }
        }
        DeleteImageView deleteImageView = new DeleteImageView(this);
        deleteImageView.setContent("确定删除 " + click + " 张图片？");
        deleteImageView.setRequestDeleteImgCallBack(new DeleteImageView.RequestDeleteImgCallBack() {
            @Override
            public void deleteImg() {
                // The id array is built from the flags at confirmation time, so the ids sent match
                // the selection then, not when the dialog opened.
                if (getJsonArray().length() > 0) {
                    getPresenter().deleteUserAlbum(getJsonArray());
                } else {
                    ToastHelper.show("请选择图片");
                }
            }
        });
        deleteImageView.show();
    }

    /**
     * 上传一张或者多张图片
     *
     * @param compressFiles
     */
    private void uploadMorePhotos(List<File> compressFiles) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : compressFiles) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file[]", file.getName(), body);
        }

        getPresenter().uploadFiles(builder.build());
    }

    /**
     * 打开相册并请求上传图片接口
     */
    private void openAlbumRequest() {
        // Allows up to 9 pictures per pick. Compression runs before result, and only the
        // compressed files are uploaded.
        PicChooser.selectPicturesWithCompress(SpaceImageActivity.this, 9, new PicChooser.CompressCallback() {
            @Override
            public void beforeCompress() {
            }

            @Override
            public void error() {
                ToastHelper.show("图片压缩出错");
            }

            @Override
            public void result(List<File> compressFiles) {
                // 压缩成功，上传图片
                uploadMorePhotos(compressFiles);
            }
        });


    }


    /**
     * Collects the ids of selected photos as strings in list order, month by month; ids 12 and 40
     * give ["12","40"].
     */
    private JSONArray getJsonArray() {
        JSONArray jsonArray = new JSONArray();
        for (UserAlbunObject userAlbunObject : spaceImageAdepter.getData()) {
            for (UserAlbunObject.ListBean listBean : userAlbunObject.getList()) {
                if (listBean.isClick()) {
                    jsonArray.put(listBean.getId() + "");
                }
            }
        }
        return jsonArray;

    }
}
