/*
 * Screen for creating or editing a promoted goods listing. It collects the title, description,
 * category, price, postage, stock, quality label, promotion fees, display days, start time, a
 * logo, a video and carousel images, then sends them all as one JSON body. When the launching
 * intent carries an adId, init asks the presenter for the existing listing, getGoodsDetail fills
 * the form, and submission goes to editGoods instead of createGoods. Pickers, uploads and an
 * EventBus subscriber write into shared fields (goodsLogo, videoUrl, cateId, htmlStr,
 * imageWrapperList), and uploadParam reads them at submit time. A shared TextWatcher recomputes
 * the two budget totals whenever a fee, count or day field changes.
 */
package com.dravedex.simplechat.ui.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.ImageWrapper;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.VideoChooser;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.ui.promotion.bean.GoodsDetailBean;
import com.dravedex.simplechat.ui.user.goods.bean.AdConfigBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;
import com.dravedex.simplechat.ui.user.goods.contract.GoodsContract;
import com.dravedex.simplechat.ui.user.goods.event.GoodsHtmlEvent;
import com.dravedex.simplechat.ui.user.goods.presenter.GoodsPresenter;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.dravedex.simplechat.widgets.utils.RoundAngleImageView;
import com.dravedex.simplechat.widgets.utils.dialog.ChoiceTimeDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.ToastHelper;

/**创建商品*/
public class CreateGoodsActivity extends BaseMvpActivity<GoodsContract.createGoodsView, GoodsPresenter> implements GoodsContract.createGoodsView {


    @BindView(R.id.upload_logo_iamge)
    RoundAngleImageView upload_logo_iamge;
    @BindView(R.id.upload_video_logo)
    RoundAngleImageView upload_video_logo;
    @BindView(R.id.goods_title_et)
    EditText goods_title_et;
    @BindView(R.id.goods_describle_et)
    EditText goods_describle_et;
    @BindView(R.id.goods_classfy_tv)
    TextView goods_classfy_tv;
    @BindView(R.id.goods_price_et)
    EditText goods_price_et;
    @BindView(R.id.fee_et)
    EditText fee_et;
    @BindView(R.id.goods_count_et)
    EditText goods_count_et;
    @BindView(R.id.quality_tv)
    TextView quality_tv;
    @BindView(R.id.tgyj_et)
    EditText tgyj_et;
    @BindView(R.id.tgEt)
    EditText tgEt;
    @BindView(R.id.tf_day_tv)
    EditText tf_day_tv;
    @BindView(R.id.begin_time_tv)
    TextView begin_time_tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ad_sum_price)
    TextView ad_sum_price;  //推广总预算
    @BindView(R.id.ad_pay_total_price)
    TextView ad_pay_total_price; //总消耗

    /**
     * Grid adapter over imageWrapperList; because it shares that list, every add to the list must
     * be followed by a notify call for the grid to redraw.
     */
    private ForumPostPicAdapter<ImageWrapper> adapter;
    /**
     * Carousel entries: picked local files and, when editing, server URLs. Submit splits them by
     * isFile.
     */
    private List<ImageWrapper> imageWrapperList = new ArrayList<>();

    //商品分类
    private List<GoodsClassfyBean> goodsClassfyBeanLocalList = new ArrayList<>();

    /**
     * Quality labels for the quality picker, filled from the ad config's ensure list. The picker
     * is empty until that config has arrived.
     */
    ArrayList<String> qualityList = new ArrayList<>();

    private AdConfigBean adConfigBean;

    ArrayList<String> timeTypeList = new ArrayList<>();


    //分类选项
    private List<ArrayList<GoodsClassfyBean.ChildrenBean>> options2Items = new ArrayList<>();
    /**
     * Top-level categories. Index i here matches index i in options1ItemsName and
     * options2ItemsName, which lets the picker's positions be mapped back to beans.
     */
    private List<GoodsClassfyBean> options1Items = new ArrayList<>();

   //名字
    private List<String> options1ItemsName = new ArrayList<>();
    /**
     * Second-level names per top-level category, in the same order as options1Items and its
     * children.
     */
    private List<List<String>> options2ItemsName = new ArrayList<>();




    /**
     * Values kept outside the form widgets and read by uploadParam: rich-text detail, uploaded
     * logo URL, chosen category id as a string, and uploaded video URL.
     */
    private String htmlStr  =  "",goodsLogo = "",cateId,videoUrl = "";

    /**
     * Set only when the screen is opened with an adId extra. Its presence switches the screen into
     * edit mode.
     */
    private String adId;

    /**
     * Last computed commission budget and booth cost, written by the TextWatcher.
     */
    private Double money,show_momey;


    @Override
    protected void initView() {

    }

    /**
     * Registers for EventBus before anything can post a GoodsHtmlEvent, and builds the grid before
     * getGoodsDetail can notify it. The category and unit requests are sent on every open, and the
     * detail request only in edit mode.
     */
    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy; leaving it out would mean the rich-text result
        // never reaches htmlStr.
        EventBus.getDefault().register(this);
        initRv();
        getPresenter().getGoodsClassList("1");
        getPresenter().getGoodsUnitData();
        if (getIntent().getStringExtra("adId") != null){
            adId = getIntent().getStringExtra("adId");
            getPresenter().getGoodsDetail(adId);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_create_goods;
    }

    /**
     * Wires the image grid and attaches the one shared TextWatcher to the four inputs that feed
     * the budget totals. The watcher field is initialised at construction, so it already exists
     * when this runs from init.
     */
    private void initRv() {
        // The lambda tells the adapter what to display for each entry: the local file for picked
        // images, or the URL for images loaded from an existing listing.
        adapter = new ForumPostPicAdapter<>(this, imageWrapperList, imageWrapper -> imageWrapper.isFile() ? imageWrapper.file : imageWrapper.url);
        adapter.setPlaceHolder(R.mipmap.upload_imagefk);
        adapter.setMax(9);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The add tile opens the album in carousel mode, so the number of selectable pictures
        // shrinks as the list grows.
        adapter.setOnAddPictureClickListener(() -> startAlbum(false));
        adapter.setOnRemovePictureListener(imageWrapper -> {

        });

        tgyj_et.addTextChangedListener(textWatcher);
        goods_count_et.addTextChangedListener(textWatcher);
        tf_day_tv.addTextChangedListener(textWatcher);
        tgEt.addTextChangedListener(textWatcher);
    }

    /**
     * Shared image picker. In logo mode it picks one image and uploads it at once. In carousel
     * mode it only appends local files, which are uploaded later at submit.
     */
    private void startAlbum(final boolean islogo) {
        // For example, with 4 images already in the list the album allows 9 - 4 = 5 more. The logo
        // always allows exactly 1.
        PicChooser.selectPicturesWithCompress(this, islogo ? 1 : 9 - imageWrapperList.size(), new PicChooser.SimpleCompressCallback(this) {
            @Override
            public void result(List<File> fileList) {
                super.result(fileList);
                if (islogo) {

                    getPresenter().uploadFiles(fileList, MIMEConstant.Image, new UploadFilesCallback() {
                        @Override
                        public void onUploadedFiles(List<String> urls) {
                            // Only the first returned URL is kept, matching the single-image limit
                            // in logo mode.
                            goodsLogo = urls.get(0);
                            ImageUtil.loadImageMemory(MyApplication.getContext(),urls.get(0),upload_logo_iamge);

                        }
                    });

                } else {
                    // Each compressed file is wrapped as an ImageWrapper and appended after the
                    // existing entries.
                    imageWrapperList.addAll(ArrayUtils.listToList(fileList, ImageWrapper::new));
                    adapter.notifyDataSetChanged();


                }

            }
        });
    }

    /**
     * One handler for every clickable row, chosen by view id.
     */
    @OnClick({R.id.begin_start_rela,R.id.apply_up_tv,R.id.goods_classfy_rela, R.id.quality_rela,R.id.goods_detail_rela,R.id.upload_logo_iamge,R.id.upload_video_logo})
    public void OnViewClicked(View view){
        switch (view.getId()){

            case R.id.upload_logo_iamge:
                startAlbum(true);

                break;
            case R.id.upload_video_logo:
                openVideo();

                break;

            case R.id.goods_detail_rela:
                // Passes the current detail HTML to the editor. The edited text comes back through
                // the GoodsHtmlEvent subscriber, not through an activity result.
                startActivity(new Intent(this, GoodsDetailRichActivity.class).putExtra("html",htmlStr));

                break;
            case R.id.quality_rela:
                showQualityData();

                break;
            case R.id.apply_up_tv:

                // At least one media source is required: a video URL or one or more carousel
                // entries. The logo alone is not enough.
                if (TextUtils.isEmpty(videoUrl) && imageWrapperList.size() <= 0){
                    ToastHelper.show("图片轮播或视频任选一种");
                    return;
                }

                List<File> files = new ArrayList<>();
                List<String> sumList = new ArrayList<>();
                List<String> noFileImgList = new ArrayList<>();

                // Entries already on the server keep their URL. Local files are collected so they
                // can be uploaded in one batch.
                for (ImageWrapper imageWrapper:imageWrapperList){
                    if (imageWrapper.isFile()){
                        files.add(imageWrapper.file);
                    }else{
                        noFileImgList.add(imageWrapper.url);

                    }
                }

                // Existing URLs go first and newly uploaded ones are appended after them. A list
                // [localA, urlB] is therefore submitted as [urlB, uploadedA], whatever the grid
                // order was.
                sumList.addAll(noFileImgList);

                // With new files present, the request is sent only from the upload callback.
                // Without them it is sent straight away.
                if (files.size() >0){
                    getPresenter().uploadFiles(files, MIMEConstant.Image, new UploadFilesCallback() {
                        @Override
                        public void onUploadedFiles(List<String> urls) {
                            sumList.addAll(urls);
                            uploadParam(sumList);
                        }
                    });


                }else{
                    uploadParam(sumList);
                }


                break;

            case R.id.goods_classfy_rela:
                showGoodsClassfyView();
                break;
            case  R.id.begin_start_rela:
                showTimeDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Picks one video, uploads it at once, and then shows its URL in the video tile through the
     * image loader.
     */
    private void openVideo(){

        VideoChooser.chooseVideo(this, new VideoChooser.VideoCallback() {
            @Override
            public void onGetVideo(File videoFile) {
                List<File> fileList = new ArrayList<>();
                fileList.add(videoFile);

                getPresenter().uploadFiles(fileList, MIMEConstant.Video, new UploadFilesCallback() {
                    @Override
                    public void onUploadedFiles(List<String> urls) {
                        videoUrl = urls.get(0);
                        ImageUtil.loadImageMemory(MyApplication.getContext(), urls.get(0), upload_video_logo);
                    }
                });

            }
        });
    }


    //整理商品分类的选择器数据
    private void setClassfyData(List<GoodsClassfyBean> list ){


        // The incoming list replaces the top-level list, while the name lists and child lists are
        // appended to in the same loop. This keeps index i the same across all four lists for a
        // single call.
        options1Items = list;

        for (GoodsClassfyBean goodsClassfyBean : list){
            //设置第一级名字
            options1ItemsName.add(goodsClassfyBean.getCate_name());

            ArrayList<GoodsClassfyBean.ChildrenBean> childrenBeans = new ArrayList<>();
            ArrayList<String> itemNames = new ArrayList<>();
            // The child list is copied into its own ArrayList so the picker gets one list per
            // top-level entry, even when that entry has no children.
            for (GoodsClassfyBean.ChildrenBean childrenBean : goodsClassfyBean.getChildren()){
                //遍历第二级别的
                childrenBeans.add(childrenBean);
                itemNames.add(childrenBean.getCate_name());
            }
            //把级别可以遍历的加起来
            options2Items.add(childrenBeans);
            //集合名字加起来
            options2ItemsName.add(itemNames);
        }

    }

    /**
     * Category response from the presenter. It keeps a copy and builds the two-level picker data.
     */
    @Override
    public void ResponseListSuccess(List<GoodsClassfyBean> data) {
        goodsClassfyBeanLocalList.addAll(data);
        setClassfyData(data);

    }

    /**
     * Stores the ad config and appends its quality labels, which become the only options offered
     * by showQualityData.
     */
    @Override
    public void getAdConfigSuccess(AdConfigBean adConfigBean) {
        this.adConfigBean = adConfigBean;
        for (String quality : adConfigBean.getEnsure_list()){
            qualityList.add(quality);
        }

        timeTypeList.add("长期有效");
        timeTypeList.add("限定时间");
    }

    /**
     * After a successful create or edit, tells listening goods lists to refresh and then closes
     * this screen.
     */
    @Override
    public void uploadSuccess() {
        EventBus.getDefault().post(EventConfig.REFRESHGOODSLISTSUCCESS);
        finish();
    }

    /**
     * Two-level category picker. The confirm callback maps the chosen positions through
     * options1Items to a child bean, then shows its name and stores its id as cateId.
     */
    private void showGoodsClassfyView(){
        //条件选择器
        OptionsPickerView goodsClsfyPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String typeName = options1Items.get(options1).getChildren().get(options2).getCate_name();
            goods_classfy_tv.setText(typeName);
            cateId  = ""+ options1Items.get(options1).getChildren().get(options2).getId();

        })
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#0090FF"))
                .setTextColorCenter(Color.parseColor("#0090FF"))
                .setTitleText("请选择分类")
                .build();

        //第一级、第二级
        goodsClsfyPickerView.setPicker(options1ItemsName,options2ItemsName);
        goodsClsfyPickerView.show();

    }



    /**
     * Only the begin time from the dialog is used. It is written to begin_time_tv, which
     * uploadParam later reads as start_time.
     */
    ChoiceTimeDialog.OnCallBackTimeListener onCallBackTimeListener = new ChoiceTimeDialog.OnCallBackTimeListener() {
        @Override
        public void getTimeResponse(String beginTime, String endTime) {
            begin_time_tv.setText(beginTime);
        }
    };

    /**
     * The dialog can't be dismissed by back press or an outside tap, so it closes only through its
     * own controls.
     */
    private void  showTimeDialog(){

        ChoiceTimeDialog dialog = new ChoiceTimeDialog(this, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCallBackTimeListener(onCallBackTimeListener);
        dialog.show();
    }

    /**
     * Single-level picker over qualityList. The chosen label goes into quality_tv, which is what
     * gets submitted as ensure.
     */
    private void showQualityData(){
        //条件选择器
        OptionsPickerView qualityPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> quality_tv.setText(qualityList.get(options1)))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#0090FF"))
                .setTextColorCenter(Color.parseColor("#0090FF"))
                .setTitleText("请选择质量描述")
                .build();

        qualityPickerView.setPicker(qualityList);
        qualityPickerView.show();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 在主线程运行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsHtmlEvent event) {

        // Stores the HTML from the rich-text editor. This is the value sent as content and passed
        // back to the editor on its next open.
        htmlStr  = event.getHtmlContent();
    }

    /**
     * Fills the form from an existing listing in edit mode. Numeric values are turned into text
     * with string concatenation, so they show in the EditTexts and also trigger the TextWatcher
     * totals.
     */
    @Override
    public void getGoodsDetail(GoodsDetailBean goodsDetailBean) {

        videoUrl = goodsDetailBean.getVideo();
        goods_title_et.setText(goodsDetailBean.getName());
        goods_describle_et.setText(goodsDetailBean.getInfo());
        goodsLogo = goodsDetailBean.getImage();
        cateId = "" + goodsDetailBean.getCate_id();
        goods_classfy_tv.setText(goodsDetailBean.getCate_name());
        htmlStr = goodsDetailBean.getContent();
        goods_price_et.setText(""+goodsDetailBean.getPrice());
        fee_et.setText(""+goodsDetailBean.getPostage_price());
        goods_count_et.setText(""+goodsDetailBean.getStock());
        quality_tv.setText(goodsDetailBean.getEnsure());
        tgyj_et.setText(""+goodsDetailBean.getBrokerage_price());
        tgEt.setText(""+goodsDetailBean.getBooth_price());
        tf_day_tv.setText(goodsDetailBean.getShow_day());
        begin_time_tv.setText(goodsDetailBean.getStart_time());

        // Server image URLs are appended to the same list as picked files, so submit sends them
        // again without re-uploading.
        for (String imgUrl : goodsDetailBean.getSlider_image()){
            ImageWrapper imageWrapper = new ImageWrapper(imgUrl);
            imageWrapperList.add(imageWrapper);
        }

        adapter.notifyDataSetChanged();

        // The video tile is loaded through the same image loader as the logo, using the video URL.
        ImageUtil.loadImageMemory(MyApplication.getContext(), goodsLogo, upload_logo_iamge);
        ImageUtil.loadImageMemory(MyApplication.getContext(), videoUrl,upload_video_logo);
    }


    /**
     * Builds the JSON body from the shared fields and the current widget text, then sends it to
     * the edit or create endpoint. Text fields are trimmed, and prices and counts are sent as
     * strings rather than numbers.
     */
    private void uploadParam(List<String> urls){

        JSONArray jsonArray = new JSONArray();

        for (String url : urls) {
            jsonArray.put(url);

        }

        Map<String,Object> hashMap = new HashMap<>();
        hashMap.put("name",goods_title_et.getText().toString().trim());
        hashMap.put("image",goodsLogo);
        hashMap.put("video",videoUrl);
        // Nested as a JSONArray so slider_image is serialised as a JSON array of URLs, not as a
        // single string.
        hashMap.put("slider_image",jsonArray);
        hashMap.put("info",goods_describle_et.getText().toString().trim());
        hashMap.put("cate_id",cateId);
        hashMap.put("content",htmlStr);
        hashMap.put("price",goods_price_et.getText().toString().trim());
        hashMap.put("postage_price",fee_et.getText().toString().trim());
        hashMap.put("stock",goods_count_et.getText().toString().trim());
        hashMap.put("ensure",quality_tv.getText().toString().trim());
        hashMap.put("brokerage_price",tgyj_et.getText().toString().trim());
        hashMap.put("booth_price",tgEt.getText().toString().trim());
        hashMap.put("show_day",tf_day_tv.getText().toString().trim());
        hashMap.put("start_time",begin_time_tv.getText().toString().trim());
        // ad_id is added only in edit mode, and the same intent check below chooses the endpoint.
        if (getIntent().getStringExtra("adId") != null) {
            hashMap.put("ad_id",getIntent().getStringExtra("adId"));
        }

        JSONObject object = new JSONObject(hashMap);


        String jsonData = object.toString();

        Log.e("jsonData==",jsonData);
        // The JSON text is sent as a UTF-8 JSON request body for the presenter to post.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        if (getIntent().getStringExtra("adId") != null){
            getPresenter().editGoods(requestBody);

        }else {
            getPresenter().createGoods(requestBody);
        }
    }

    /**
     * Runs after any edit to the commission, stock, booth-price or day fields. It recomputes the
     * commission budget (commission × stock) and the booth cost (booth price × days), then shows
     * their sum.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void afterTextChanged(Editable s) {

            // An empty field counts as zero, so a half-filled form still shows totals.
            Double ad_price = 0.0;
            Double ad_count = 0.0;
            int day = 0;
            Double tgEv = 0.0;
            try {
            ad_price = TextUtils.isEmpty(tgyj_et.getText().toString().trim()) ? 0 : Double.parseDouble(tgyj_et.getText().toString().trim());
            ad_count = TextUtils.isEmpty(goods_count_et.getText().toString().trim()) ? 0 : Double.parseDouble(goods_count_et.getText().toString().trim());

            BigDecimal sumadd_price = BigDecimal.valueOf(ad_price);
            BigDecimal sumadd_count = BigDecimal.valueOf(ad_count);

            // BigDecimal keeps the product exact before rounding half-up to two places. For
            // example, commission 1.5 and stock 3 give 4.50, shown as 4.5.
            money = sumadd_price.multiply(sumadd_count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            ad_sum_price.setText(""+String.valueOf(money));


            tgEv = TextUtils.isEmpty(tgEt.getText().toString().trim()) ? 0 : Double.parseDouble(tgEt.getText().toString().trim());
            // Days must be a whole number. A decimal such as "2.5" throws here, after ad_sum_price
            // has already been updated, so only the total stays stale.
            day = TextUtils.isEmpty(tf_day_tv.getText().toString().trim()) ? 0 : Integer.parseInt(tf_day_tv.getText().toString().trim());

            BigDecimal  showMoney = BigDecimal.valueOf(tgEv).multiply(BigDecimal.valueOf(day));

            // For example, booth price 2.25 over 4 days gives 9.00, stored as 9.0.
            show_momey = showMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // The two rounded parts are added, so 4.5 + 9.0 shows 13.5 as the total.
            Double totalMoney = BigDecimal.valueOf(money).add(BigDecimal.valueOf(show_momey)).doubleValue();

            ad_pay_total_price.setText(""+totalMoney);
            } catch (NumberFormatException e) {
                // Partial input such as a lone "." or "-" leaves the previous totals shown.
            }


        }
    };
}
