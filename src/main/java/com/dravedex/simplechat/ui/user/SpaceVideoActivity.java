/*
 * Shows a user's space videos grouped by month, each group drawn as a three-column grid inside a
 * vertical list. The owner can pick local videos to upload to Qiniu cloud storage, or switch to a
 * bulk mode to select and delete videos. init reads userId, sets the toolbar mode and builds the
 * adapters. It then asks the presenter for the video list and a Qiniu token, and prepares the
 * UploadManager and the progress dialog. Uploads run on a three-thread pool, and each finished
 * file appends a host-plus-key URL to urlList. Once urlList holds every file, the presenter saves
 * the URLs and uploadVideoListSuccess reloads the list.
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
import com.dravedex.simplechat.tools.VideoChooser;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.user.person.RvEmptyView;
import com.dravedex.simplechat.ui.user.person.bean.UserAlbunObject;
import com.dravedex.simplechat.ui.user.person.contract.VideoShowContract;
import com.dravedex.simplechat.ui.user.person.presenter.VideoShowPresenter;
import com.dravedex.simplechat.widgets.bean.QiNiuYunBean;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.dravedex.simplechat.widgets.view.DeleteImageView;
import com.dravedex.simplechat.widgets.view.VideoProgressDialog;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class SpaceVideoActivity extends BaseMvpActivity<VideoShowContract.VideoShowView, VideoShowPresenter> implements VideoShowContract.VideoShowView {

    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;
    /**
     * Filled by getTokenSuccess and empty until then, so an upload started before the token
     * arrives hands put an empty token and builds URLs with an empty host.
     */
    private  String qiniuToken = "";
    private  String qiniuHost = "";
    private  String qiniuKey = "";
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_space_video;
    }

    @Override
    protected void init() {
        super.init();

        initParam();

        initTbar();

        initRvAdp();

        getPresenter().getVideoList(userId);
        qiniuyunUploadVideo();
        getPresenter().getQiNiuYunToken();

        initDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected VideoShowPresenter createPresenter() {
        return new VideoShowPresenter();
    }


    /**
     * Outer adapter with one row per UserAlbunObject month group; its data is what the selection,
     * count, delete and local-removal loops walk over.
     */
    private SpaceImageAdepter spaceImageAdepter;
    @BindView(R.id.second_ll)
    LinearLayout second_ll;
    @BindView(R.id.first_ll)
    LinearLayout first_ll;


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.btn_right)
    ImageView btn_right;


    /**
     * Taken from the "userId" intent extra; null when the extra is absent, and passed as is to
     * every getVideoList call.
     */
    private String userId;

    @OnClick({R.id.btn_right, R.id.second_ll, R.id.bulk_manage_tv,
            R.id.permission_set_tv, R.id.ll_back, R.id.ll_more})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                if (tv_right.getVisibility() == View.VISIBLE) {
                    stateManager(false);
                    //设置全部为false
                    for (UserAlbunObject object : spaceImageAdepter.getData()) {
                        for (UserAlbunObject.ListBean listBean : object.getList()) {
                            listBean.setVisble(false);
                            listBean.setClick(false);
                        }
                    }
                    spaceImageAdepter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_right:

                openVieoList();
                break;
            case R.id.bulk_manage_tv:
                stateManager(true);
                //设置全部为true
                for (UserAlbunObject object : spaceImageAdepter.getData()) {
                    for (UserAlbunObject.ListBean listBean : object.getList()) {
                        listBean.setVisble(true);
                    }
                }
                spaceImageAdepter.notifyDataSetChanged();
                break;
            case R.id.second_ll:
                showImgView();
                break;
            case R.id.permission_set_tv:
                startActivity(new Intent(this, PermissionSetActivity.class).putExtra("type", "2"));
                break;
        }
    }

    /**
     * true enters bulk mode, hiding the upload button and first_ll and showing the delete bar
     * second_ll and tv_right; false restores the normal bar. tv_right's visibility is the only
     * bulk-mode flag the click handler checks.
     */
    private void stateManager(boolean b) {
        if (b) {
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

    private void openVieoList() {
        // Both chooser callbacks end in uploadVideoList; a single file is wrapped with
        // Arrays.asList, which gives a fixed-size list that the upload path only reads.
        VideoChooser.chooseMultiVideos(this, new VideoChooser.MultiVideoCallback() {
            @Override
            public void onGetVideo(List<File> multiVideo) {
                uploadVideoList(multiVideo);
            }

            @Override
            public void onGetVideo(File video) {
                uploadVideoList(Arrays.asList(video));
            }
        });
    }


    /**
     * Created once by qiniuyunUploadVideo and reused for every batch; null until init has run.
     */
    private UploadManager uploadManager;
    /**
     * 视频地址保存成功后刷新列表
     */
    @Override
    public void uploadVideoListSuccess() {

        getPresenter().getVideoList(userId);
        EventBus.getDefault().post(EventConfig.REFRESHPERSONVIDEO);

    }

    @Override
    public void delSuccess() {
        delCallSuccess();
        EventBus.getDefault().post(EventConfig.REFRESHPERSONVIDEO);
    }
    @Override
    public void getAlbumListData(List<UserAlbunObject> albumListData) {
        if (albumListData.size() > 0) {
            spaceImageAdepter.setNewData(albumListData);
        } else {
            spaceImageAdepter.setNewData(new ArrayList<>());
            spaceImageAdepter.setEmptyView(getEmptyView());
        }

    }

    @Override
    public void getTokenSuccess(QiNiuYunBean qiNiuYunBean) {
        this.qiniuToken = qiNiuYunBean.getToken();
        this.qiniuHost = qiNiuYunBean.getDomain_name();
    }

    @Override
    public void onModifyComplete() {
    }

    private View getEmptyView() {
        // Builds a new empty view every time an empty list comes back.
        RvEmptyView rvEmptyView = new RvEmptyView(SpaceVideoActivity.this);
        View view = rvEmptyView.setText("暂无视频数据哦~").build();
        rvEmptyView.setBtOnClickListener(() -> {

        });
        return view;
    }


    /**
     * Uploads through the presenter's own file upload, then hands the resulting URL list to the
     * same uploadVideo save step that the Qiniu path ends with.
     */
    public void uploadVideo(List<File> multiVideo) {
        getPresenter().uploadFiles(multiVideo, MIMEConstant.Video, new UploadFilesCallback() {
            @Override
            public void onUploadedFiles(List<String> list) {
                getPresenter().uploadVideo(list);
            }
        });
    }

    private void initTbar() {
        // Any non-null "type" extra puts the screen in view-only mode, with no upload button and
        // no management bar. Otherwise the upload icon and first_ll are shown, and tv_right is
        // labelled for cancelling bulk mode but stays hidden.
        title_text.setText("空间视频");

        if (getIntent().getStringExtra("type") != null) {
            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            first_ll.setVisibility(View.GONE);
        } else {
            tv_right.setText("取消");
            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            first_ll.setVisibility(View.VISIBLE);
            btn_right.setImageResource(R.mipmap.uploadvideo_kj);
        }
    }

    /**
     * Disabling change animations lets each notifyDataSetChanged after a selection toggle redraw
     * in place without a cross-fade; the cast relies on the default item animator being a
     * SimpleItemAnimator.
     */
    private void initRvAdp() {
        rv_video_list.setLayoutManager(new LinearLayoutManager(this));
        spaceImageAdepter = new SpaceImageAdepter();
        rv_video_list.setAdapter(spaceImageAdepter);
        spaceImageAdepter.bindToRecyclerView(rv_video_list);
        ((SimpleItemAnimator) rv_video_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 确认删除所选视频
     */
    private void showImgView() {
        // Counts clicked beans across all month groups for the prompt. The dialog opens even at
        // zero, and deleteImg then only shows a toast instead of calling the presenter.
        int i = 0;
        for (UserAlbunObject object : spaceImageAdepter.getData()) {
            for (UserAlbunObject.ListBean listBean : object.getList()) {
                if (listBean.isClick()) {
                    i++;
                }
            }
        }

        DeleteImageView dialog = new DeleteImageView(this);
        dialog.setContent("确定删除 " + i + " 个视频？");
        dialog.setRequestDeleteImgCallBack(new DeleteImageView.RequestDeleteImgCallBack() {
            @Override
            public void deleteImg() {
                // getJsonArray walks the data twice, once for the emptiness check and once for the
                // request; both walks read the same selection.
                if (getJsonArray().length() > 0) {
                    getPresenter().deleteUserAlbum(getJsonArray());
                } else {
                    ToastHelper.show("请选择视频");
                }
            }
        });
        dialog.show();
    }

    /**
     * Collects the ids of clicked beans from every group as strings; for example, clicked ids 12
     * and 40 give ["12","40"].
     */
    private JSONArray getJsonArray() {
        JSONArray jsonArray = new JSONArray();
        for (UserAlbunObject object : spaceImageAdepter.getData()) {
            for (UserAlbunObject.ListBean listBean : object.getList()) {
                if (listBean.isClick()) {
                    jsonArray.put(listBean.getId() + "");
                }

            }
        }
        return jsonArray;
    }

    private void delCallSuccess() {
        // Removes clicked beans in place. j-- after remove makes the next pass recheck the slot
        // the following bean slid into: with A and B both clicked, A is removed at 0, B moves to
        // 0, and j returns to 0 so B is removed too. Month groups left with an empty list stay in
        // the outer data.
        for (int i = 0; i < spaceImageAdepter.getData().size(); i++) {
            UserAlbunObject object = spaceImageAdepter.getData().get(i);
            for (int j = 0; j < object.getList().size(); j++) {
                if (object.getList().get(j).isClick()) {
                    object.getList().remove(j);
                    j--;
                }
            }
        }
        spaceImageAdepter.notifyDataSetChanged();
    }

    private void initParam() {
        userId = getIntent().getStringExtra("userId");

    }

    /**
     * Each bind creates a new child adapter and GridLayoutManager for the row and fills it with
     * that month's beans.
     */
    class SpaceImageAdepter extends BaseQuickAdapter<UserAlbunObject, BaseViewHolder> {

        public SpaceImageAdepter() {
            super(R.layout.item_space_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserAlbunObject item) {
            RecyclerView rv_image_list = helper.getView(R.id.rv_image_list);
            SpaceImageChildAdepter adepter = new SpaceImageChildAdepter();
            rv_image_list.setLayoutManager(new GridLayoutManager(SpaceVideoActivity.this, 3));
            rv_image_list.setAdapter(adepter);
            adepter.setNewData(item.getList());
            helper.setText(R.id.time_tv, item.getMonth());

            // In bulk mode, where the bean's visible flag is set, a tap flips the bean's click
            // flag and redraws the grid. Otherwise it opens the video player, using the bean's pic
            // value as the URL.
            adepter.setOnItemClickListener((adapter, view, position) -> {
                if (adepter.getData().get(position).isVisble()) {
                    if (adepter.getData().get(position).isClick()) {
                        adepter.getData().get(position).setClick(false);
                    } else {
                        adepter.getData().get(position).setClick(true);
                    }
                    adepter.notifyDataSetChanged();
                } else {
                    List<String> lookList = new ArrayList<>();
                    for (UserAlbunObject.ListBean listBean : item.getList()) {
                        lookList.add(listBean.getPic());
                    }
                    String url = item.getList().get(position).getPic();

                    ImageUtil.goToVideoPlayer(SpaceVideoActivity.this, view,url);
                }
            });
        }


    }

    /**
     * The selection icon shows only when the bean's visible flag is set, and the click flag picks
     * which icon is drawn. The thumbnail is always loaded from getPic.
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

    /////////////////////////// 七牛云视频上传 /////////////////////////////////////

    private  List<String> urlList = new ArrayList<>();

    /**
     * 初始化上传引擎
     */
    private  void qiniuyunUploadVideo() {
        // Uses 40-second connect and response timeouts, HTTPS, concurrent chunked upload with
        // three tasks, and the fixed zone2 region. The configuration is built on every call but
        // only used once, because the manager is kept after it is created.
        Configuration config = new Configuration.Builder()
                //连接超时时间（秒）
                .connectTimeout(40)
                //开启https
                .useHttps(true)
                //并发分块上传
                .useConcurrentResumeUpload(true)
                //并发上传数量
                .concurrentTaskCount(3)
                //响应超时时间（秒）
                .responseTimeout(40)
                //存储区域
                .zone(FixedZone.zone2)
                .build();
        // 重用 uploadManager。一般地，只需要创建一个 uploadManager 对象

        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
    }


    /**
     * Read by the shared cancellation signal of uploadOptions. It is set by the dialog's cancel
     * button and reset at the start of each batch, so one cancel reaches every upload still
     * running in that batch.
     */
    private volatile boolean isCance = false;
    /**
     * 上传视频
     */
    private void uploadVideoList(List<File> mFileList) {
        // Resets the counters and urlList, then shows the dialog with the label "0/N", for example
        // "0/3" for three files. It submits one runnable per file to the pool.
        if (mFileList.size() <= 0) {
            ToastHelper.show("请选择视频");
            return;
        }
        isCance = false;
        count = 0;
        countSum = 0;
        if (urlList.size() > 0)
            urlList.clear();
        count = mFileList.size();
        videoProgressDialog.getCurrent_upload_tv().setText(countSum + "/" + count);
        videoProgressDialog.show();
        for (int i = 0; i < mFileList.size(); i++) {

            UploadRunable submit = new UploadRunable(mFileList, i);
            executorService.submit(submit);
        }

    }

    /**
     * Runs on a pool thread. Synchronizing on the class lets only one runnable at a time reset the
     * progress bar and hand its file to put. Each file gets a random UUID name ending in ".mp4" as
     * its key.
     */
    public class UploadRunable implements Runnable {
        private List<File> mFileList;
        private int index;

        public UploadRunable(List<File> mFileList, int index) {
            this.mFileList = mFileList;
            this.index = index;
        }

        @Override
        public void run() {
            synchronized (UploadRunable.class) {
                videoProgressDialog.getHorizontalProgress().setProgress(0);
                String key = UUID.randomUUID().toString() + ".mp4";
                uploadOptionList.add(uploadOptions);
                uploadManager.put(mFileList.get(index), key, qiniuToken, new QiNiuYunListenerImpl(mFileList), uploadOptions);

            }
        }

    }

    /**
     * Each successful completion appends host/key to urlList. With host h and keys a.mp4 and
     * b.mp4, the second completion gives [h/a.mp4, h/b.mp4], which matches the file count and
     * triggers the save. A failed file or a response without "key" closes the dialog and keeps
     * urlList short of the count, so that batch is never saved.
     */
    private class QiNiuYunListenerImpl implements UpCompletionHandler {
        private List<File> mFileList;

        public QiNiuYunListenerImpl(List<File> mFileList) {
            this.mFileList = mFileList;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.isOK()) {
                try {
                    String key2 = response.getString("key");
//                    1.根据保存到七牛云 返回的key 在请求上传 到app后台服务器
                    String dataUrl = qiniuHost + "/" + key2;
                    urlList.add(dataUrl);
//                  跟文件的size 一样的时候
                    if (mFileList.size() > 0 && mFileList.size() == urlList.size()) {
                        getPresenter().uploadVideo(urlList);
                        videoProgressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    videoProgressDialog.dismiss();
                }
            } else {
                videoProgressDialog.dismiss();
                ToastHelper.show("上传失败");
            }
        }
    }


    /**
     * count is the number of files in the current batch, and countSum the number whose progress
     * reached 100; together they form the "countSum/count" label.
     */
    private int count = 0;
    private VideoProgressDialog videoProgressDialog;
    private int countSum = 0;

    /**
     * Creates the dialog only once. Its cancel button only raises the flag, and running uploads
     * see it through isCancelled.
     */
    private void initDialog() {
        if (videoProgressDialog == null) {
            videoProgressDialog = new VideoProgressDialog(this);

            videoProgressDialog.setCanceUploadCallBack(new VideoProgressDialog.CanceUploadCallBack() {
                @Override
                public void doCanceCallBack() {
                    isCance = true;
                }
            });
        }
    }

    private List<UploadOptions> uploadOptionList = new ArrayList<>();

    /**
     * Three threads shared by every batch; as a field initializer it exists before init runs.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(3);

    @Override
    protected void onDestroy() {
        executorService.shutdownNow();
        super.onDestroy();
    }
    /**
     * One options object serves every put. The progress handler scales the fraction to a truncated
     * percent, so 0.5 gives 50 and 0.999 gives 99. Reaching 100 bumps countSum and updates the
     * label; for example, the second finished file of three shows "2/3". The cancellation signal
     * simply reports isCance.
     */
    UploadOptions uploadOptions = new UploadOptions(null, null, false,
            new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {

                    int progress = (int) ((percent / 1.0d) * 100.00);
                    if (progress == 100) {
                        countSum++;
                        videoProgressDialog.getCurrent_upload_tv().setText(countSum + "/" + count);
                    }
                    videoProgressDialog.getHorizontalProgress().setProgress(progress, false);

                }
            }, new UpCancellationSignal() {
        @Override
        public boolean isCancelled() {
            return isCance;
        }
    });

}
