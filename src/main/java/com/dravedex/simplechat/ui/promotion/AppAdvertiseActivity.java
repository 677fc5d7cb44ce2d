/*
 * Screen for creating or editing an advertisement whose form changes with one of three ad kinds:
 * app download, promotion link or form submission. init sets up the pickers, lists and text
 * watchers and asks the presenter for the industry categories and the ad config. When an "adId"
 * extra is present, it also asks for the existing ad, and setData copies that ad into the views.
 * Picker callbacks and uploads store their results in fields (adRequestType, cateId, consume_type,
 * adLogoUrl, imageWrapperList), which uploadParam later reads together with the field texts to
 * build one JSON body. The same "adId" extra decides whether the presenter's create or edit call
 * is used, and both success callbacks close the screen.
 */
package com.dravedex.simplechat.ui.promotion;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.ImageWrapper;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.ui.promotion.bean.AdDetailBean;
import com.dravedex.simplechat.ui.promotion.constract.AdvertiseConstract;
import com.dravedex.simplechat.ui.promotion.presenter.AdvertisePresenter;
import com.dravedex.simplechat.ui.promotion.utils.AdvertiseTypeCreateView;
import com.dravedex.simplechat.ui.promotion.utils.OptionsPickerBuilder;
import com.dravedex.simplechat.ui.user.goods.bean.AdConfigBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;
import com.dravedex.simplechat.widgets.interfaces.UploadFilesCallback;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.dravedex.simplechat.widgets.utils.RoundAngleImageView;
import com.dravedex.simplechat.widgets.utils.dialog.ChoiceTimeDialog;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.ToastHelper;

/**
 * Serves as the view side of the contract: the presenter delivers its results through the
 * overridden callbacks further down.
 */
public class AppAdvertiseActivity extends BaseMvpActivity<AdvertiseConstract.AdvertiseView, AdvertisePresenter> implements AdvertiseConstract.AdvertiseView {


    @BindView(R.id.ad_type_tv)
    TextView ad_type_tv;
    @BindView(R.id.advertise_tv)
    TextView advertise_tv;
    @BindView(R.id.app_mark_ll)
    LinearLayout app_mark_ll;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.upload_ad_logo)
    RoundAngleImageView upload_ad_logo;
    @BindView(R.id.app_album_rela)
    RelativeLayout app_album_rela;
    @BindView(R.id.advertise_name_et)
    EditText advertise_name_et;
    /**
     * Both of these are EditTexts despite the suffix; their trimmed text is sent as ios_url and
     * android_url, and at least one must be non-empty for an app-download ad.
     */
    @BindView(R.id.ios_mark_address_tv)
    EditText ios_mark_address_tv;
    @BindView(R.id.android_mark_address_tv)
    EditText android_mark_address_tv;
    @BindView(R.id.tglj_rela)
    RelativeLayout tglj_rela;
    @BindView(R.id.ad_promote_address_et)
    EditText ad_promote_address_et;
    @BindView(R.id.form_ll)
    LinearLayout form_ll;
    @BindView(R.id.industry_tv)
    TextView industry_tv;
    @BindView(R.id.appoint_date_tv)
    TextView appoint_date_tv;
    /**
     * Holds the number of display days; the watcher parses it as an int and uploadParam sends it
     * as show_day.
     */
    @BindView(R.id.tf_day_tv)
    EditText tf_day_tv;
    @BindView(R.id.sale_price_ll)
    LinearLayout sale_price_ll;
    @BindView(R.id.sale_price_style_ll)
    LinearLayout sale_price_style_ll;
    @BindView(R.id.start_end_time_ll)
    LinearLayout start_end_time_ll;
    @BindView(R.id.rv_form_list)
    RecyclerView rv_form_list;
    @BindView(R.id.offer_price_tv)
    TextView offer_price_tv;

    @BindView(R.id.post_recyclerView)
    RecyclerView post_recyclerView;
    @BindView(R.id.upload_post_rela)
    RelativeLayout upload_post_rela;
    /**
     * Sent as brokerage_price for app-download and promotion-link ads; form-submission ads send
     * promote_money_et instead.
     */
    @BindView(R.id.out_price_et)
    EditText out_price_et;
    /**
     * Booth fee per day; the watcher multiplies it by the day count to get money.
     */
    @BindView(R.id.booth_fee_et)
    EditText booth_fee_et;
    @BindView(R.id.sum_ad_price_et)
    EditText sum_ad_price_et;
    @BindView(R.id.price_title_tv)
    TextView price_title_tv;
    @BindView(R.id.tgyj_ll)
    LinearLayout tgyj_ll;
    @BindView(R.id.zwf_rela)
    RelativeLayout zwf_rela;
    /**
     * Shows the total that the watcher computes from the day count, the booth fee and
     * sum_ad_price_et.
     */
    @BindView(R.id.ad_zf_total_price)
    TextView ad_zf_total_price;

    /**
     * Poster grid adapter, created in initRv over imageWrapperList.
     */
    private ForumPostPicAdapter adapter;
    private FormListAdepter formListAdepter;
    @Override
    protected AdvertisePresenter createPresenter() {
        return new AdvertisePresenter();
    }

    /**
     * Local ad kind index: 0 app download, 1 promotion link, 2 form submission. uploadParam sends
     * these as ad_type "2", "4" and "3", and setData maps them back.
     */
    private int adRequestType = 0;
    private ArrayList<String> ageList = new ArrayList<>();
    /**
     * These four lists are parallel: entry i of options1ItemsName names options1Items[i], and
     * options2ItemsName[i] holds the names of that category's children, which is the shape the
     * two-level industry picker expects.
     */
    private List<ArrayList<GoodsClassfyBean.ChildrenBean>> options2Items = new ArrayList<>();
    private List<GoodsClassfyBean> options1Items = new ArrayList<>();
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    /**
     * Id of the chosen second-level category as a string; it stays null until the picker or
     * setData sets it.
     */
    private String cateId;
    private ArrayList<String> promoteList = new ArrayList<>();
    private ArrayList<String> priceStyleList = new ArrayList<>();
    /**
     * 2 for cpm, 3 for cpc; it stays 0 until a price style is picked or loaded.
     */
    private int consume_type;
    /**
     * Remote path of the uploaded logo, sent as image; it stays empty until an upload or setData
     * fills it.
     */
    private String adLogoUrl = "";
    /**
     * Day count times booth fee, rounded to two places; the watcher recomputes it on every edit.
     */
    private Double money;

    @Override
    protected void init() {
        super.init();
        initDialog();
        initFormRv();

        // Applies the default app-download layout before the user picks a type.
        cutLayout(adRequestType);
        getPresenter().getIndustryList("2");
        getPresenter().getUnitData();
        initDataT();
        // initRv creates the poster adapter before getAdInfo is requested below, because setData
        // calls adapter.notifyDataSetChanged.
        initRv();

        // All three fields share one watcher, so an edit to any of them recomputes the total.
        tf_day_tv.addTextChangedListener(textWatcher);
        booth_fee_et.addTextChangedListener(textWatcher);
        sum_ad_price_et.addTextChangedListener(textWatcher);

        if (getIntent().getStringExtra("adId") != null) {
            getPresenter().getAdInfo(getIntent().getStringExtra("adId"));
        }

    }

    private void initDataT() {
        promoteList.add("不限");
        promoteList.add("指定时间");

        // The price picker decides consume_type by comparing against the exact text "cpm消耗", so
        // these labels and that comparison must stay in step.
        priceStyleList.add("cpm消耗");
        priceStyleList.add("cpc消耗");

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.create_center_fragment_layout;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ad_type_rela, R.id.upload_ad_logo, R.id.industry_rela, R.id.age_choice_rela,
                    R.id.time_choice_rela, R.id.offer_price_style_rela, R.id.appoint_date_rela,
                    R.id.apply_up_tv})
    public void OnViewClicked(View view) {
        // time_choice_rela and appoint_date_rela both open the same date dialog, which writes into
        // appoint_date_tv.
        switch (view.getId()) {
            case R.id.ad_type_rela:
               advertiseTypeCreateView.show();
                break;
            case R.id.upload_ad_logo:
                startAlbum(false);
                break;
            case R.id.industry_rela:
                showIndustryClassfyView();
                break;
            case R.id.age_choice_rela:
                showAgeView();
                break;
            case R.id.time_choice_rela:
                showTimeDialog();
                break;
            case R.id.offer_price_style_rela:
                showPriceStyleView();
                break;
            case R.id.appoint_date_rela:
                showTimeDialog();
                break;
            // For form-submission ads, the poster images must reach the server before the ad
            // itself is submitted.
            case R.id.apply_up_tv:
                if(adRequestType == 2){
                    List<File> imageFiles = new ArrayList<>();
                    List<String> allList = new ArrayList<>();
                    List<String> imageStrs = new ArrayList<>();
                    // Entries that are local files still need uploading; entries that are already
                    // remote URLs, such as those loaded by setData, are sent as they are.
                    for (ImageWrapper wrapper : imageWrapperList) {
                        if(wrapper.isFile()){
                            imageFiles.add(wrapper.file);
                        }else{
                            imageStrs.add(wrapper.url);
                        }
                    }
                    // Kept URLs come first and newly uploaded paths are appended after them in the
                    // callback, so info lists existing posters before new ones.
                    allList.addAll(imageStrs);

                    // With no new files, the ad is submitted at once; otherwise submission waits
                    // for the upload callback.
                    if (imageFiles.size() > 0) {
                        getPresenter().uploadFiles(imageFiles, MIMEConstant.Image, new UploadFilesCallback() {
                            @Override
                            public void onUploadedFiles(List<String> uploadPaths) {
                                allList.addAll(uploadPaths);
                                uploadParam(allList);
                            }
                        });
                    } else {
                        uploadParam(allList);
                    }
                }else{
                    // The other two kinds send no poster list, and uploadParam only reads allList
                    // for form submission.
                    uploadParam(new ArrayList<>());
                }
                break;
        }
    }

    private AdvertiseTypeCreateView advertiseTypeCreateView;

    /**
     * Builds the bottom-sheet picker for the ad kind. The choice is resolved by comparing label
     * text, so these labels must match the ones setData writes into ad_type_tv.
     */
    private void initDialog() {
        List<String> typeList = new ArrayList<>();
        typeList.add("App下载");
        typeList.add("推广链接");
        typeList.add("表单提交");

        advertiseTypeCreateView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            ad_type_tv.setText(typeList.get(options1));
            // For example, picking "表单提交" fails both comparisons and falls through to
            // adRequestType 2, which then switches the layout to the form section.
            if("App下载".equals(typeList.get(options1))){
                adRequestType = 0;
            }else if("推广链接".equals(typeList.get(options1))){
                adRequestType = 1;
            }else{
                adRequestType = 2;
            }
            cutLayout(adRequestType);

        }).setSubCalSize(15).setContentTextSize(18).isDialog(true).buildType();
        advertiseTypeCreateView.setPicker(typeList);
        Dialog mDialog = advertiseTypeCreateView.getDialog();
        // Both the dialog and its window are null-checked before restyling.
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.BottomInAnimation);
                window.setGravity(Gravity.BOTTOM);
                // Zero padding plus MATCH_PARENT width makes the sheet span the full screen width
                // at the bottom.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Lists the selectable form fields as chips; the selected state lives in each bean, and the
     * check image only mirrors isSelect.
     */
    class FormListAdepter extends BaseQuickAdapter<AdConfigBean.FormFieldBean, BaseViewHolder>{

        public FormListAdepter() {
            super(R.layout.item_form_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdConfigBean.FormFieldBean item) {
            helper.setText(R.id.name_tv, item.getName());
            if(item.isSelect()){
                helper.setImageResource(R.id.select_img, R.mipmap.select_topic);
            }else{
                helper.setImageResource(R.id.select_img, R.mipmap.notopic_selected);
            }
        }
    }

    private void initFormRv(){
        formListAdepter = new FormListAdepter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        rv_form_list.setLayoutManager(flexboxLayoutManager);
        rv_form_list.setAdapter(formListAdepter);
        formListAdepter.bindToRecyclerView(rv_form_list);
        // A tap flips the bean's flag and redraws the list; uploadParam later collects the form
        // ids whose flag is true.
        formListAdepter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdConfigBean.FormFieldBean item = formListAdepter.getData().get(position);
                if(item.isSelect()){
                    item.setSelect(false);
                }else{
                    item.setSelect(true);
                }
                formListAdepter.notifyDataSetChanged();
            }
        });
    }


    /**
     * With isMulty true, up to 9 poster images are appended to the grid; with false, a single
     * image becomes the logo. In both cases the compressed files are uploaded right away and only
     * the returned paths are kept.
     */
    private void startAlbum(boolean isMulty) {
        int max = isMulty ? 9 : 1;
        PicChooser.selectPicturesWithCompress(this, max, new PicChooser.CompressCallback() {
            @Override
            public void beforeCompress() {
            }

            @Override
            public void error() {
                ToastHelper.show("图片压缩出错");
            }

            @Override
            public void result(List<File> result) {
                getPresenter().uploadFiles(result, MIMEConstant.Image, new UploadFilesCallback() {
                    @Override
                    public void onUploadedFiles(List<String> uploadPaths) {
                        if(isMulty){
                            imageWrapperList.addAll(ArrayUtils.listToList(uploadPaths, ImageWrapper::new));
                            adapter.notifyDataSetChanged();
                        }else{
                            // The logo uses only the first returned path, which is stored for
                            // submission and shown in the image view.
                            adLogoUrl = uploadPaths.get(0);
                            ImageUtil.loadImageMemory(MyApplication.getContext(), uploadPaths.get(0), upload_ad_logo);
                        }

                    }
                });
            }
        });
    }

    /**
     * Shows the sections that belong to one ad kind. Type 0 shows the app store addresses, type 1
     * the promotion link, and type 2 the form fields, tgyj_ll and poster upload while hiding the
     * sale price sections and advertise_tv. The logo and zwf_rela stay visible, and
     * start_end_time_ll stays hidden, for every type.
     */
    private void cutLayout(int type){
        if(type == 0){
            app_album_rela.setVisibility(View.VISIBLE);//上传广告logo
            tglj_rela.setVisibility(View.GONE);//推广链接
            form_ll.setVisibility(View.GONE);//表单提交
            tgyj_ll.setVisibility(View.GONE);
            sale_price_ll.setVisibility(View.VISIBLE);
            sale_price_style_ll.setVisibility(View.VISIBLE);
            start_end_time_ll.setVisibility(View.GONE);
            advertise_tv.setVisibility(View.VISIBLE);
            zwf_rela.setVisibility(View.VISIBLE);
            app_mark_ll.setVisibility(View.VISIBLE);
            upload_post_rela.setVisibility(View.GONE);
        }else if (type == 1){
            app_album_rela.setVisibility(View.VISIBLE);//上传广告logo
            tglj_rela.setVisibility(View.VISIBLE);//推广链接
            form_ll.setVisibility(View.GONE);//表单提交
            tgyj_ll.setVisibility(View.GONE);
            sale_price_ll.setVisibility(View.VISIBLE);
            sale_price_style_ll.setVisibility(View.VISIBLE);
            start_end_time_ll.setVisibility(View.GONE);
            zwf_rela.setVisibility(View.VISIBLE);
            advertise_tv.setVisibility(View.VISIBLE);
            app_mark_ll.setVisibility(View.GONE);
            upload_post_rela.setVisibility(View.GONE);
        }else{
            app_album_rela.setVisibility(View.VISIBLE);//上传广告logo
            tglj_rela.setVisibility(View.GONE);//推广链接
            form_ll.setVisibility(View.VISIBLE);//表单提交
            tgyj_ll.setVisibility(View.VISIBLE);
            sale_price_ll.setVisibility(View.GONE);
            sale_price_style_ll.setVisibility(View.GONE);
            start_end_time_ll.setVisibility(View.GONE);
            advertise_tv.setVisibility(View.GONE);
            zwf_rela.setVisibility(View.VISIBLE);
            app_mark_ll.setVisibility(View.GONE);
            upload_post_rela.setVisibility(View.VISIBLE);//上传海报
        }
    }

    @Override
    public void getAdConfigSuccess(AdConfigBean adConfigBean) {
        // Ages are appended to the list that showAgeView indexes into.
        ageList.addAll(adConfigBean.getAge());
        // For a new ad the form fields come from the config; when editing, setData supplies them
        // from the ad detail instead.
        if(getIntent().getStringExtra("adId") == null){
            formListAdepter.setNewData(adConfigBean.getForm_field());
        }
    }

    @Override
    public void ResponseListSuccess(List<GoodsClassfyBean> useCateList) {
        setClassfyData(useCateList);
    }

    @Override
    public void addAdvertiseSuccess(String msg) {
        // The message is not shown; success only closes the screen.
        finish();
    }

    @Override
    public void getDetailInfo(AdDetailBean detailBean) {
        setData(detailBean);
    }

    @Override
    public void editSuccess(String msg) {
        // A refresh event is posted before finishing, so any EventBus subscriber to REFRESHADLIST
        // can reload its list.
        EventBus.getDefault().post(EventConfig.REFRESHADLIST);
        finish();
    }

    /**
     * Builds a fresh picker on every tap; the selected index maps straight into ageList.
     */
    private void showAgeView() {
        OptionsPickerView optionsPickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            age_tv.setText(ageList.get(options1));
        }).setCancelColor(Color.parseColor("#333333"))
                        .setSubmitColor(Color.parseColor("#0090FF"))
                        .setTextColorCenter(Color.parseColor("#0090FF"))
                        .setTitleText("请选择年龄")
                        .build();
        optionsPickerView.setPicker(ageList);
        optionsPickerView.show();
    }

    private void showIndustryClassfyView() {
        OptionsPickerView optionsPickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // The picker returns both indices, but only the second-level category is kept, as its
            // name and its id.
            industry_tv.setText(options1Items.get(options1).getChildren().get(option2).getCate_name());
            cateId = options1Items.get(options1).getChildren().get(option2).getId() + "";
        }).setCancelColor(Color.parseColor("#333333"))
                        .setSubmitColor(Color.parseColor("#0090FF"))
                        .setTextColorCenter(Color.parseColor("#0090FF"))
                        .setTitleText("请选择分类")
                        .build();
        optionsPickerView.setPicker(options1ItemsName, options2ItemsName);
        optionsPickerView.show();
    }

    /**
     * options1Items takes the list itself, while the name lists and options2Items are appended to,
     * one entry per top-level category.
     */
    private void setClassfyData(List<GoodsClassfyBean> useCateList) {
        options1Items = useCateList;
        for (GoodsClassfyBean item : useCateList) {
            options1ItemsName.add(item.getCate_name());
            ArrayList<GoodsClassfyBean.ChildrenBean> childList = new ArrayList<>();
            ArrayList<String> childListName = new ArrayList<>();
            for (GoodsClassfyBean.ChildrenBean item2 : item.getChildren()) {
                childList.add(item2);
                childListName.add(item2.getCate_name());
            }
            options2Items.add(childList);
            options2ItemsName.add(childListName);
        }
    }

    /**
     * Only the display text is kept; timeStamp is ignored, and start_time is later sent as that
     * displayed text.
     */
    ChoiceTimeDialog.OnCallBackTimeListener onCallBackTimeListener = new ChoiceTimeDialog.OnCallBackTimeListener() {
        @Override
        public void getTimeResponse(String time, String timeStamp) {
            appoint_date_tv.setText(time);
        }
    };

    private void showTimeDialog() {
        ChoiceTimeDialog dialog = new ChoiceTimeDialog(this, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCallBackTimeListener(onCallBackTimeListener);
        dialog.show();
    }

    /**
     * For example, picking "cpc消耗" fails the cpm comparison, so consume_type becomes 3 and the
     * price title reads "金币/点击".
     */
    private void showPriceStyleView() {
        OptionsPickerView optionsPickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            offer_price_tv.setText(priceStyleList.get(options1));
            if("cpm消耗".equals(priceStyleList.get(options1))){
                consume_type = 2;
                price_title_tv.setText("金币/千次曝光");
            }else{
                consume_type = 3;
                price_title_tv.setText("金币/点击");
            }


        }).setCancelColor(Color.parseColor("#333333"))
                        .setSubmitColor(Color.parseColor("#0090FF"))
                        .setTextColorCenter(Color.parseColor("#0090FF"))
                        .setTitleText("请选择出价方式")
                        .build();
        optionsPickerView.setPicker(priceStyleList);
        optionsPickerView.show();
    }

    /**
     * Fills the form from an existing ad. It maps the server ad_type back to the local index: 2 to
     * 0, 3 to 2, 4 to 1. Any other ad_type leaves adRequestType unchanged.
     */
    private void setData(AdDetailBean detailBean){


        switch (detailBean.getAd_type()){
            case 2:
                ad_type_tv.setText("App下载");
                adRequestType = 0;
                ios_mark_address_tv.setText(detailBean.getIos_url());
                android_mark_address_tv.setText(detailBean.getAndroid_url());
                break;
            case 3:
                ad_type_tv.setText("表单提交");
                adRequestType = 2;
                // Marks the adapter's current form fields whose id, compared as a string, appears
                // in form_ids.
                for (String id : detailBean.getForm_ids()){
                    for (AdConfigBean.FormFieldBean form : formListAdepter.getData()){
                        if(id.equals(form.getForm_id() + "")){
                            form.setSelect(true);
                        }
                    }
                }
                // Loaded posters become URL wrappers, so apply_up_tv sends them back in info
                // without uploading them again.
                for (String url : detailBean.getInfo()){
                    ImageWrapper imageWrapper = new ImageWrapper(url);
                    imageWrapperList.add(imageWrapper);
                }
                adapter.notifyDataSetChanged();
                // Form-submission ads show brokerage_price in promote_money_et; the other kinds
                // show it in out_price_et further down.
                promote_money_et.setText("" + detailBean.getBrokerage_price());
                break;
            case 4:
                ad_type_tv.setText("推广链接");
                adRequestType = 1;
                ad_promote_address_et.setText(detailBean.getAd_url());
                break;
        }
        // The layout is switched only after the case above has set adRequestType.
        cutLayout(adRequestType);
        adLogoUrl = detailBean.getImage();
        ImageUtil.loadImageMemory(MyApplication.getContext(), detailBean.getImage(), upload_ad_logo);
        advertise_name_et.setText(detailBean.getName());
        cateId = detailBean.getCate_id() + "";
        industry_tv.setText(detailBean.getCate_name());
        age_tv.setText(detailBean.getAge());
        consume_type = detailBean.getConsume_type();
        // Rebuilds the form field list from the detail, where is_select 1 means selected and any
        // other value means not. It replaces the adapter data, so this list, not the one marked
        // above, is what uploadParam reads.
        List<AdConfigBean.FormFieldBean> list = new ArrayList<>();
        for (AdDetailBean.FontBean font : detailBean.getForm_field()){
            AdConfigBean.FormFieldBean formFieldBean = new AdConfigBean.FormFieldBean();
            if(font.isIs_select() == 1){
                formFieldBean.setSelect(true);
            }else{
                formFieldBean.setSelect(false);
            }
            formFieldBean.setForm_id(font.getForm_id());
            formFieldBean.setName(font.getName());
            list.add(formFieldBean);
        }
        formListAdepter.setNewData(list);

        appoint_date_tv.setText(detailBean.getStart_time());
        // Setting this text, and the two price fields below, fires the shared watcher, so the
        // total is refreshed from the loaded values.
        tf_day_tv.setText(detailBean.getShow_day());

        // Any value other than 2 gets the per-click title.
        if(consume_type == 2){
            price_title_tv.setText("金币/千次曝光");
        }else{
            price_title_tv.setText("金币/点击");
        }
        offer_price_tv.setText(detailBean.getConsume_text());
        out_price_et.setText(detailBean.getBrokerage_price() + "");
        booth_fee_et.setText(detailBean.getBooth_price() + "");
        sum_ad_price_et.setText(detailBean.getAd_price() + "");


    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Empty fields count as zero. For example, 5 days at booth fee 12.5 gives money 62.5, and
        // with sum_ad_price 100 the total becomes 162.5, shown as "162.5" because the Double loses
        // trailing zeros.
        @Override
        public void afterTextChanged(Editable editable) {
            try {
            int day = 0;
            Double booth_fee = 0d;
            if(!TextUtils.isEmpty(tf_day_tv.getText().toString().trim())){
                day =  Integer.parseInt(tf_day_tv.getText().toString().trim());
            }
            if(!TextUtils.isEmpty(booth_fee_et.getText().toString().trim())){
                booth_fee  =  Double.parseDouble(booth_fee_et.getText().toString().trim());
            }

            BigDecimal bd = new BigDecimal(day);
            // BigDecimal.valueOf goes through the double's decimal string, so 12.5 or 0.1 multiply
            // as written and not as their binary approximations.
            BigDecimal bd2 = BigDecimal.valueOf(booth_fee);

            money = bd.multiply(bd2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            Double sum_ad_price = 0d;
            if(!TextUtils.isEmpty(sum_ad_price_et.getText().toString().trim())){
                sum_ad_price  =  Double.parseDouble(sum_ad_price_et.getText().toString().trim());
            }
            BigDecimal bd3 = BigDecimal.valueOf(sum_ad_price);
            BigDecimal bd4= BigDecimal.valueOf(money);
            Double total = bd3.add(bd4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            ad_zf_total_price.setText(total + "");
            } catch (NumberFormatException e) {
                // Partial input such as a lone "." or "-" leaves the previous total shown.
            }



        }
    };



    /**
     * Shared between the poster adapter and the apply path; it can hold local files and remote
     * URLs side by side.
     */
    private List<ImageWrapper> imageWrapperList = new ArrayList<>();
    @BindView(R.id.promote_money_et)
    EditText promote_money_et;
    private void initRv() {
        // The lambda tells the adapter what to load for each entry: the file when it has one,
        // otherwise the URL.
        adapter = new ForumPostPicAdapter<ImageWrapper>(this, imageWrapperList,
                imageWrapper -> imageWrapper.isFile() ? imageWrapper.file : imageWrapper.url);
        adapter.setPlaceHolder(R.mipmap.uploadposter);
        // The cap of 9 matches the maximum that startAlbum(true) lets the user pick.
        adapter.setMax(9);
        post_recyclerView.setAdapter(adapter);
        post_recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6), false));

        post_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnAddPictureClickListener(() -> {
            startAlbum(true);
        });

        adapter.setOnRemovePictureListener(i -> {
        });
    }


    private void uploadParam(List<String> allList){
        if(adRequestType == 0){
            // Only the app-download kind is validated here; the other fields are sent as typed,
            // even when empty.
            if (TextUtils.isEmpty(ios_mark_address_tv.getText().toString().trim()) && TextUtils.isEmpty(android_mark_address_tv.getText().toString().trim())){
                ToastHelper.show("android或ios下载地址至少填一个");
                return;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("name",advertise_name_et.getText().toString().trim());
        if (adRequestType == 0){//app下载
            map.put("ad_type","2");
            map.put("ios_url",ios_mark_address_tv.getText().toString().trim());
            // This value is sent without trimming, unlike the iOS address above it.
            map.put("android_url",android_mark_address_tv.getText().toString());
            map.put("consume_type",consume_type+"");
            map.put("brokerage_price",out_price_et.getText().toString().trim());
            map.put("booth_price",booth_fee_et.getText().toString().trim());
        }else if (adRequestType == 1){
            map.put("ad_type", "4");
            map.put("ad_url",ad_promote_address_et.getText().toString().trim());
            map.put("consume_type",consume_type+"");
            map.put("brokerage_price",out_price_et.getText().toString().trim());
            map.put("booth_price",booth_fee_et.getText().toString().trim());
        }else if (adRequestType == 2){
            // form_ids holds the selected ids as strings, and JSONObject(map) serialises it as a
            // nested JSON array.
            JSONArray jsonArray = new JSONArray();
            for (AdConfigBean.FormFieldBean formFieldBean : formListAdepter.getData()){
                if(formFieldBean.isSelect()){
                    jsonArray.put(formFieldBean.getForm_id() + "");
                }
            }
            map.put("ad_type","3");
            map.put("form_ids",jsonArray);
            map.put("brokerage_price",promote_money_et.getText().toString().trim());
            map.put("booth_price",booth_fee_et.getText().toString().trim());

            // Poster paths are copied in their list order, kept URLs first and then newly uploaded
            // ones.
            JSONArray array = new JSONArray();
            for (String str : allList){
                array.put(str);
            }

            map.put("info",array);

        }
        // These keys go out for every ad kind, after the kind-specific ones.
        map.put("image",adLogoUrl);
        map.put("cate_id",cateId);
        map.put("age",age_tv.getText().toString().trim());
        map.put("start_time",appoint_date_tv.getText().toString().trim());
        map.put("show_day",tf_day_tv.getText().toString().trim());
        map.put("ad_price",sum_ad_price_et.getText().toString().trim());

        // An "adId" extra means editing: the id goes into the body, and the same check below picks
        // editAdInfo over createAd.
        if(getIntent().getStringExtra("adId") != null){
            map.put("ad_id",getIntent().getStringExtra("adId"));
        }
        String jsonData = new JSONObject(map).toString();
        Log.e("jsonData==", jsonData);
        // The JSON string becomes the body of the presenter's request, marked as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonData);
        if(getIntent().getStringExtra("adId") != null){
            getPresenter().editAdInfo(body);
        }else{
            getPresenter().createAd(body);
        }
    }
}
