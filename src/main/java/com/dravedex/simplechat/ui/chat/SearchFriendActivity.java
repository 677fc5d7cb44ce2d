/*
 * Searches users by keyword as the user types and lists them with a per-row button whose label and
 * action depend on is_friend. Non-blank text calls the presenter's searchFriend, and results come
 * back through CallBackFriendList, which replaces the adapter data. Tapping the button on a row
 * with is_friend 0 records that row in pendingRequests by position and calls addFriend;
 * requestFriendSuccess later takes the entry out and marks it as sent. Other button taps open a
 * chat, and tapping the avatar or the row opens the user's profile. Clearing the text empties and
 * hides the list.
 */
package com.dravedex.simplechat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.chat.constract.SearchFriendConstract;
import com.dravedex.simplechat.ui.chat.friend.bean.SearchFriendBean;
import com.dravedex.simplechat.ui.chat.presenter.SearchFriendPresenter;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class SearchFriendActivity extends BaseMvpActivity<SearchFriendConstract.SearchFriendView, SearchFriendPresenter> implements SearchFriendConstract.SearchFriendView {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Created in initRv, so CallBackFriendList and the text watcher need init to have run first.
     */
    private SearchFriendAdepter searchFriendAdepter;

    /**
     * Trimmed text of the last non-blank query, reset to "" when the field is cleared.
     */
    private String keyWord = "";

    /**
     * Maps the adapter position at tap time to the bean tapped there. The success callback changes
     * that object, not whatever bean now sits at the position. A second request from the same
     * position before a reply replaces the entry.
     */
    private final Map<Integer, SearchFriendBean> pendingRequests = new HashMap<>();

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        super.init();
        // initRv dereferences etContent and rv_list, so both must already be bound here.
        initRv();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected SearchFriendPresenter createPresenter() {
        return new SearchFriendPresenter();
    }

    @OnClick({R.id.cance_tv})
    public void OnViewClicked(View view) {
        // cance_tv is the only bound id, and it just closes the screen.
        switch (view.getId()) {
            case R.id.cance_tv:
                finish();
                break;
        }
    }


    @Override
    public void CallBackFriendList(List<SearchFriendBean> list) {
        // Swaps in the whole list, so later positions index this list, while pendingRequests still
        // holds beans from the earlier one.
        searchFriendAdepter.setNewData(list);
    }

    @Override
    public void requestFriendSuccess(String message, int position) {
        // position is the row passed to addFriend. Setting 2 relabels it "已发送", and later taps on
        // its button do nothing. The row recorded at request time is updated, even if a new search
        // replaced the data in between.
        SearchFriendBean bean = pendingRequests.remove(position);
        // Null when no request was recorded for this position or it was already handled.
        if (bean == null) {
            return;
        }
        bean.setIs_friend(2);
        // Redraws every row so convert picks the new label for the changed bean.
        searchFriendAdepter.notifyDataSetChanged();
    }

    @Override
    public void requestFriendErroe(String message) {
    }

    private void initRv() {
        etContent.addTextChangedListener(textWatcher);
        searchFriendAdepter = new SearchFriendAdepter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(searchFriendAdepter);
        searchFriendAdepter.bindToRecyclerView(rv_list);
        //头像和加好友点击
        searchFriendAdepter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data.
                SearchFriendBean bean = searchFriendAdepter.getData().get(position);
                if (view.getId() == R.id.add_emoj_tv) {
                    // 0 means not yet a friend and 2 means a request was sent. Any other value
                    // counts as a friend: for example, 1 shows "发消息" and opens the chat.
                    if (bean.getIs_friend() == 0) {
                        //调用加好友接口直接
                        pendingRequests.put(position, bean);
                        // The uid is turned into a string by concatenating it with "".
                        getPresenter().addFriend(bean.getUid() + "", position);
                    } else {
                        // Taps on a row already marked 2 do nothing.
                        if (bean.getIs_friend() != 2) {
                            //跳转到聊天界面
                            PersonManagerUtils.startChatActivity(SearchFriendActivity.this, bean.getUid() + "", bean.getNickname());
                        }
                    }
                } else {
                    if (view.getId() == R.id.emoj_icon) {
                        PersonManagerUtils.startHomePersonInfo(SearchFriendActivity.this, bean.getUid() + "");
                    }
                }
            }
        });
        //item跳转到个人界面
        searchFriendAdepter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchFriendBean bean = searchFriendAdepter.getData().get(position);
                PersonManagerUtils.startHomePersonInfo(SearchFriendActivity.this, bean.getUid() + "");
            }
        });
    }

    class SearchFriendAdepter extends BaseQuickAdapter<SearchFriendBean, BaseViewHolder> {

        public SearchFriendAdepter() {
            super(R.layout.item_search_friend);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchFriendBean bean) {
            // Without these registrations the child-click listener set in initRv would never fire
            // for the button or the avatar.
            helper.addOnClickListener(R.id.add_emoj_tv).addOnClickListener(R.id.emoj_icon);
            ImageUtil.loadImageMemory(MyApplication.getContext(), bean.getAvatar()
                    , (ImageView) helper.getView(R.id.emoj_icon));
            helper.setText(R.id.friend_name_tv, bean.getNickname());
            helper.setText(R.id.friend_content_tv, bean.getPersonal_sign());
            // The label mapping matches the value checks in the click handler, so the button text
            // and the tap action stay in step.
            if (bean.getIs_friend() == 0) {
                helper.setText(R.id.add_emoj_tv, "+好友");
            } else if (bean.getIs_friend() == 2) {
                helper.setText(R.id.add_emoj_tv, "已发送");
            } else {
                helper.setText(R.id.add_emoj_tv, "发消息");
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text made only of spaces trims to empty and takes the clearing branch.
            if (s.toString().trim().length() > 0) {
                keyWord = s.toString().trim();
                rv_list.setVisibility(View.VISIBLE);
                //调用查找接口
                getPresenter().searchFriend(keyWord);
            } else {
                keyWord = "";
                // Empties the data as well as hiding the list, so old results are gone when the
                // list shows again.
                searchFriendAdepter.setNewData(new ArrayList<>());
                rv_list.setVisibility(View.GONE);
            }

        }
    };
}
