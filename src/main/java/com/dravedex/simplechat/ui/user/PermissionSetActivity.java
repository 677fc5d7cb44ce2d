/*
 * Lets the user choose one of five visibility levels for the permission category named by the
 * "type" extra. It then submits that choice with the extra data the level needs: a question and
 * answer, or the ids of chosen friends. init builds the toolbar, the list and the question dialog,
 * then asks the presenter for the current setting. requestPermissionAuthDataSuccess rebuilds
 * permissBeanList with the server's level selected. Row taps in PermissionAdepter change the
 * select flags on those same PermissBean objects, and the "完成" button reads those flags back
 * through jussage, getType and getList to choose what to send.
 */
package com.dravedex.simplechat.ui.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.person.bean.PermissionAuthBean;
import com.dravedex.simplechat.ui.user.person.contract.PermissionSettingContract;
import com.dravedex.simplechat.ui.user.person.presenter.PermissionSettingPresenter;
import com.dravedex.simplechat.widgets.bean.PermissBean;
import com.dravedex.simplechat.widgets.view.SetQuestionView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class PermissionSetActivity extends BaseMvpActivity<PermissionSettingContract.PesonSetView, PermissionSettingPresenter>
        implements PermissionSettingContract.PesonSetView {
    @BindView(R.id.rv_set_list)
    RecyclerView rv_set_list;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    /**
     * Null until the first load succeeds; getTypeList reads its friends list, so the list can only
     * be built after that.
     */
    private PermissionAuthBean permissionAuthBean;
    private PermissionAdepter permissionAdepter;
    /**
     * Passed to the presenter as text, but parsed with Integer.parseInt on every submit, so it
     * must hold a decimal integer or submitting throws NumberFormatException.
     */
    private String permissionType;
    private SetQuestionView setQuestionView;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_permission_set;
    }

    @Override
    protected void init() {
        super.init();
        permissionType = getIntent().getStringExtra("type");
        initTbar();
        initRv();
        initViewQuestion();
        // Runs last, after the adapter and dialog exist, because the success callback fills both.
        getPresenter().getUserPermissionAuth(permissionType);
    }

    @Override
    protected PermissionSettingPresenter createPresenter() {
        return new PermissionSettingPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private void initTbar() {
        title_text.setText("权限设置");
        tv_right.setText("完成");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(Color.parseColor("#FFCC00"));
        btn_right.setVisibility(View.GONE);
    }

    /**
     * Empty until the load succeeds, then holds exactly five rows. While it is empty, jussage
     * returns false and submitting only shows a toast.
     */
    List<PermissBean> permissBeanList = new ArrayList<>();

    private void initRv() {
        permissionAdepter = new PermissionAdepter();
        rv_set_list.setLayoutManager(new LinearLayoutManager(this));
        rv_set_list.setAdapter(permissionAdepter);
    }
    @OnClick({R.id.ll_back, R.id.tv_right})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                // At least one row must be selected; toggling rows 4 and 5 can leave none
                // selected.
                if (!jussage()) {
                    ToastHelper.show("请选择设置的权限");
                    return;
                }
                // Level 4 sends the trimmed question and answer and no friend array; both fields
                // must be non-blank.
                if (getType() == 4) {
                    if (TextUtils.isEmpty(setQuestionView.getSet_question_et().getText().toString().trim())) {
                        ToastHelper.show("请设置问题");
                        return;
                    }
                    if (TextUtils.isEmpty(setQuestionView.getSet_question_answer_et().getText().toString().trim())) {
                        ToastHelper.show("请设置问题答案");
                        return;
                    }
                    getPresenter().setPermissionRequest(Integer.parseInt(permissionType), getType(), setQuestionView.getSet_question_et().getText().toString().trim()
                            , setQuestionView.getSet_question_answer_et().getText().toString().trim(), null);
                } else if (getType() == 5){
                    // getList returns the friends list of the level-5 row, or a new empty list
                    // when there is none.
                    if (getList().size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (PermissionAuthBean.FriendsListBean friendsListBean : getList()) {
                            if (friendsListBean.getIs_select() == 1) {
                                // Only friends marked is_select == 1 are sent, each uid added as a
                                // string, for example uid 42 becomes "42".
                                jsonArray.put(friendsListBean.getUid() + "");
                            }
                        }
                        if (jsonArray.length() > 0) {
                            getPresenter().setPermissionRequest(Integer.parseInt(permissionType), getType(), null, null, jsonArray);
                        } else {
                            ToastHelper.show("请选择好友");
                        }
                    } else {
                        ToastHelper.show("暂无好友数据");
                    }
                }  else {
                    // Levels 1 to 3 need no extra data, so question, answer and friend array are
                    // all null.
                    getPresenter().setPermissionRequest(Integer.parseInt(permissionType), getType(), null, null, null);
                }
                break;
        }
    }

    /**
     * Creates the dialog once and reuses it. Its confirm callback repeats the blank checks from
     * the submit path and then sends the currently selected level with the question and answer.
     */
    private void initViewQuestion() {
        if (setQuestionView == null) {
            setQuestionView = new SetQuestionView(this);
        }

        setQuestionView.setCallBackRequest(new SetQuestionView.CallBackRequest() {
            @Override
            public void CallBack() {
                if (TextUtils.isEmpty(setQuestionView.getSet_question_et().getText().toString().trim())) {
                    ToastHelper.show("请设置问题");
                    return;
                }
                if (TextUtils.isEmpty(setQuestionView.getSet_question_answer_et().getText().toString().trim())) {
                    ToastHelper.show("请设置问题答案");
                    return;
                }
                getPresenter().setPermissionRequest(Integer.parseInt(permissionType), getType(), setQuestionView.getSet_question_et().getText().toString().trim()
                        , setQuestionView.getSet_question_answer_et().getText().toString().trim(), null);
            }
        });
    }

    @Override
    public void requestPermissionAuthDataSuccess(PermissionAuthBean permissionAuthBean) {
        // Stored before setState, because getTypeList reads this bean's friends list.
        this.permissionAuthBean = permissionAuthBean;
        setState(permissionAuthBean.getType());
        // Prefills the dialog with the saved question and answer so reopening it shows the current
        // values.
        setQuestionView.getSet_question_et().setText(permissionAuthBean.getProblem());
        setQuestionView.getSet_question_answer_et().setText(permissionAuthBean.getAnswer());
    }

    @Override
    public void requestPermissionAuthDataError(String msg) {

    }

    @Override
    public void requestSetPermissionSuccess(String msg) {
        // Only the dialog closes on success; the activity stays open.
        if (setQuestionView != null) {
            setQuestionView.dismiss();
        }
    }

    @Override
    public void requestSetPermissionError(String msg) {

    }

    @Override
    public void setStateSuccess(String msg) {

    }

    @Override
    public void setStateError(String msg) {

    }


    /**
     * Clears and rebuilds the rows on each load. Server levels 1 to 5 map to list index level
     * minus 1; any other value adds no rows, so the list shows empty and submitting only toasts.
     */
    private  void setState(int type){
        if(permissBeanList.size()>0){
            permissBeanList.clear();
        }
        switch (type){
            case 1://私密
                getTypeList(0);
                break;
            case 2://公开
                getTypeList(1);
                break;
            case 3://仅好友
                getTypeList(2);
                break;
            case 4://回答问题可见
                getTypeList(3);
                break;
            case 5://部分好友
                getTypeList(4);
                break;
        }
        permissionAdepter.setNewData(permissBeanList);
    }


    /**
     * Appends five rows in fixed order with types 1 to 5, so index i holds type i+1, and every row
     * shares the same friends list object. Example: server level 3 calls getTypeList(2), which
     * selects "仅好友", whose type is 3.
     */
    private List<PermissBean> getTypeList(int type){
        permissBeanList.add(new PermissBean("私密",false,permissionAuthBean.getFriendsList(),1));
        permissBeanList.add(new PermissBean("公开",false,permissionAuthBean.getFriendsList(),2));
        permissBeanList.add(new PermissBean("仅好友",false,permissionAuthBean.getFriendsList(),3));
        permissBeanList.add(new PermissBean("回答问题可见",false,permissionAuthBean.getFriendsList(),4));
        permissBeanList.add(new PermissBean("部分好友",false,permissionAuthBean.getFriendsList(),5));
        permissBeanList.get(type).setSelect(true);
        return permissBeanList;
    }

    /**
     * True when at least one row is selected.
     */
    private boolean jussage(){
        int j = 0;
        for (PermissBean permissBeen : permissBeanList) {
           if(permissBeen.isSelect()){
               j ++;
           }
        }
        return j>0;
    }
    /**
     * Returns the type of the first selected row, or -1 when none is selected; the submit path
     * checks jussage first, so -1 is not sent from there.
     */
    private int getType(){
        int type = -1;
        for (PermissBean permissBeen : permissBeanList) {
            if(permissBeen.isSelect()){
                type = permissBeen.getType();
                break;
            }
        }
        return type;
    }

    private List<PermissionAuthBean.FriendsListBean> getList(){
        List<PermissionAuthBean.FriendsListBean> list = new ArrayList<>();
        for (PermissBean permissBeen : permissBeanList) {
            if(permissBeen.getType() == 5){
                list = permissBeen.getFriendsListBeans();
                break;
            }
        }

        return list;
    }

    /**
     * Draws each level as a row. The question and friends rows show an expand icon, and the
     * friends row also holds a nested friend list that is visible only while it is selected.
     */
    class PermissionAdepter extends BaseQuickAdapter<PermissBean, BaseViewHolder> {
        public PermissionAdepter() {
            super(R.layout.item_permission);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PermissBean item) {
            helper.setText(R.id.state_tv, item.getName());
            ImageView round_img = helper.getView(R.id.round_img);
            ImageView select_img = helper.getView(R.id.select_img);
            RecyclerView rv_select_list = helper.getView(R.id.rv_select_list);
            rv_select_list.setVisibility(View.GONE);
            // A new friend adapter is made on every bind. Its taps flip is_select on the shared
            // friend bean objects, so the choices survive rebinds and getList sees them on submit.
            FriendAdepter friendAdepter = new FriendAdepter();
            rv_select_list.setLayoutManager(new LinearLayoutManager(PermissionSetActivity.this));
            ((SimpleItemAnimator) rv_select_list.getItemAnimator()).setSupportsChangeAnimations(false);
            rv_select_list.setAdapter(friendAdepter);
            friendAdepter.setNewData(item.getFriendsListBeans());
            friendAdepter.setOnItemClickListener((adapter, view, position) -> {
                PermissionAuthBean.FriendsListBean friendsListBean = friendAdepter.getData().get(position);
                if (friendsListBean.getIs_select() == 1) {
                    friendsListBean.setIs_select(0);
                } else {
                    friendsListBean.setIs_select(1);
                }
                friendAdepter.notifyItemChanged(position);
            });
            round_img.setVisibility(View.VISIBLE);
            // Rows are matched by display name, not by type, so these strings must match the names
            // set in getTypeList.
            if("回答问题可见".equals(item.getName())){
                if(item.isSelect()){
                    round_img.setImageResource(R.mipmap.collapse_qx);
                    select_img.setVisibility(View.VISIBLE);
                }else {
                    round_img.setImageResource(R.mipmap.unfold_qx);
                    select_img.setVisibility(View.INVISIBLE);
                }

            } else if ("部分好友".equals(item.getName())) {
                if (item.isSelect()) {
                    round_img.setImageResource(R.mipmap.collapse_qx);
                    select_img.setVisibility(View.VISIBLE);
                    rv_select_list.setVisibility(View.VISIBLE);
                } else {
                    round_img.setImageResource(R.mipmap.unfold_qx);
                    select_img.setVisibility(View.INVISIBLE);
                    rv_select_list.setVisibility(View.GONE);
                }
            } else {
                if(item.isSelect()){
                    select_img.setVisibility(View.VISIBLE);
                }else {
                    select_img.setVisibility(View.INVISIBLE);
                }
                round_img.setVisibility(View.GONE);
            }
            // Question and friends rows act as toggles: tapping clears every other row and flips
            // this one, so they can end up with none selected. Every other row acts as a radio
            // button: tapping clears all rows and selects itself, so tapping it again keeps it
            // selected.
            helper.getView(R.id.question_rela).setOnClickListener(v -> {
                if("回答问题可见".equals(item.getName())){
                    for (PermissBean permissBeen : mData) {
                        if(!permissBeen.getName().equals(item.getName())){
                            permissBeen.setSelect(false);
                        }
                    }
                    if(item.isSelect()){
                        item.setSelect(false);
                    }else {
                        item.setSelect(true);
                    }
                    notifyDataSetChanged();
                    // The question dialog opens only when its row becomes selected, not when it is
                    // deselected.
                    if(item.isSelect()){
                        setQuestionView.show();
                    }
                }else if ("部分好友".equals(item.getName())) {
                    for (PermissBean permissBeen : mData) {
                        if(!permissBeen.getName().equals(item.getName())){
                            permissBeen.setSelect(false);
                        }
                    }
                    if(item.isSelect()){
                        item.setSelect(false);
                    }else {
                        item.setSelect(true);
                    }
                    notifyDataSetChanged();
                    // notifyDataSetChanged rebinds rows through convert, which also sets this
                    // list's visibility from isSelect.
                    if (item.isSelect()) {
                        rv_select_list.setVisibility(View.VISIBLE);
                    } else {
                        rv_select_list.setVisibility(View.GONE);
                    }
                }else {
                    for (PermissBean permissBeen : mData) {
                        permissBeen.setSelect(false);
                    }
                    item.setSelect(true);
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Shows each friend's nickname with a selected or unselected icon based on is_select == 1.
     */
    class FriendAdepter extends BaseQuickAdapter<PermissionAuthBean.FriendsListBean, BaseViewHolder> {
        public FriendAdepter() {
            super(R.layout.item_friend_ap);
        }

        @Override
        protected void convert(BaseViewHolder helper, PermissionAuthBean.FriendsListBean friendsListBean) {
            if (friendsListBean.getIs_select() == 1) {
                helper.setImageResource(R.id.round_img, R.mipmap.selected_photos);
            } else {
                helper.setImageResource(R.id.round_img, R.mipmap.tobeselected);
            }
            helper.setText(R.id.friend_name_tv, friendsListBean.getNickname());
        }
    }
}
