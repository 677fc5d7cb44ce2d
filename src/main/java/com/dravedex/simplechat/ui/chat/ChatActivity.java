/*
 * Runs a one-to-one chat screen. The inner MessageLoader fills a RecyclerView with message
 * history, and text, image, video, location, audio and snap messages go out through MsgService;
 * each sent message is then appended to the same adapter by onMsgSend. Touch events on the voice
 * panel drive AudioRecoderUtils, and the finished recording comes back through the static
 * uiHandler to sendMessage. A PanelSwitchHelper built in onStart coordinates the keyboard with the
 * emoji and extra panels, and a proximity sensor registered in onResume switches playback to the
 * earpiece. Friend state arrives through presenter callbacks and EventBus events, and every later
 * step reads the sessionId and binding that init sets up.
 */
package com.dravedex.simplechat.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.databinding.ActivityChatBinding;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.VideoChooser;
import com.dravedex.simplechat.ui.chat.bean.CheckFriendBean;
import com.dravedex.simplechat.ui.chat.bean.DeleteFriendEvent;
import com.dravedex.simplechat.ui.chat.bean.FriendRemarksEvent;
import com.dravedex.simplechat.ui.chat.constract.Chatconstract;
import com.dravedex.simplechat.ui.chat.presenter.ChatPresenter;
import com.dravedex.simplechat.ui.chat.session.SessionHelper;
import com.dravedex.simplechat.ui.chat.session.extension.SnapChatAttachment;
import com.dravedex.simplechat.ui.chat.util.ChatUtils;
import com.dravedex.simplechat.widgets.chat.view.audio.AudioRecoderUtils;
import com.dravedex.simplechat.widgets.chat.view.audio.MediaManager;
import com.dravedex.simplechat.widgets.utils.ChatBackgroundManager;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.view.GoldTransferView;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ViewDistanceMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.activity.VoiceTrans;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.NimLog;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

/**
 * Serves both as the MVP view that receives friend-check results and as the emoji picker listener.
 * The items list is handed to MsgAdapter at construction, and the loader also reads it to pick
 * query anchors and to find duplicate positions.
 */
public class ChatActivity extends BaseMvpActivity<Chatconstract.CahtView,ChatPresenter> implements IEmoticonSelectedListener, Chatconstract.CahtView {
    /**
     * Looked up from the layout each time the emotion panel reports a size change, then shown with
     * this activity as listener.
     */
    protected EmoticonPickerView emoticonPickerView;

    ActivityChatBinding mBinding;

    /**
     * Y position of the ACTION_DOWN on the voice panel. Later MOVE and UP events compare against
     * it, and a finger more than 180 px above it means cancel.
     */
    private float y1;
    /**
     * Set when recording starts. ACTION_UP uses it for the 0.5 s minimum length, and ACTION_MOVE
     * uses it for the 50 s countdown threshold.
     */
    private long startTime;
    /**
     * Static, so it is shared by every instance of this screen. A voice-panel press within 700 ms
     * of the previous press is ignored.
     */
    private static long preSystemTime = 0;
    private AudioRecoderUtils audioRecoderUtils;
    private Vibrator mVibrator;
    /**
     * Static handler that initAudioHandler replaces every time initView runs. The recorder's
     * onStop callback posts the finished file to it.
     */
    private static Handler uiHandler = null;
    /**
     * Value of Message.what meaning the recording has stopped: arg1 holds whole seconds and obj
     * holds the file path.
     */
    public static final int HANDLER_RECORD_FINISHED = 1;
    /**
     * Built once by initSoundVolumeDlg. touch shows, restyles and dismisses it, so
     * initSoundVolumeDlg has to run before the first touch reaches the voice panel.
     */
    private Dialog soundVolumeDialog;
    private ImageView soundVolumeImg;
    private TextView soundvolumetxt;
    private FrameLayout soundVolumeLayout;
    /**
     * Becomes true when the 60 s limit stops the recording inside onUpdate, so the following
     * ACTION_UP skips its cancel or stop branch. Every ACTION_UP resets it to false.
     */
    private boolean isIntercept;


    /**
     * Created on the first onStart and reused after that. showInput, hideInput and onBackPressed
     * check it for null because it stays null until then.
     */
    private PanelSwitchHelper mHelper;
    /**
     * Pixel gap between the bottom of the last visible message and the bottom of the list's
     * content area. The scroll listener recomputes it, and the panel helper reads it through the
     * distance measurer.
     */
    private int unfilledHeight = 0;
    private final static String TAG = ChatActivity.class.getSimpleName();
    /**
     * Account of the chat partner, read from the "sessionId" intent extra in init. Every send,
     * query, forward check and event match keys on it.
     */
    String sessionId = "";
    private String sessionName = "";
    /**
     * Passed to every MessageBuilder call and to setChattingAccount. Nothing in this class
     * reassigns it from P2P.
     */
    public SessionTypeEnum sessionType = SessionTypeEnum.P2P;

    private MsgAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The message list shown by the adapter. anchor() indexes into it and deleteItem rebuilds a
     * filtered copy of it.
     */
    private List<IMMessage> items;
    /**
     * Set by the forward menu item just before the contact selector opens, then read when
     * onActivityResult receives request code 1.
     */
    private IMMessage forwardMessage;
    private boolean recordOnly; // 仅查看消息
    /**
     * Picks the source for history: true pulls pages from the server with pullMessageHistory,
     * false queries the local store.
     */
    private boolean remote;
    /**
     * Stays null until the presenter reports friend state, and the add-friend button does nothing
     * while it is null.
     */
    private CheckFriendBean checkFriendBean;

    /**
     * Passed straight through as the last argument of pullMessageHistory on every remote page
     * load.
     */
    public boolean persistClear;
    protected transient VideoMessageHelper videoMessageHelper;

    private VoiceTrans voiceTrans;
    private boolean isResume = false;

    /**
     * True while the first local history query is in flight. loadFromLocal returns early while it
     * is set, and the loader's callback clears it.
     */
    public boolean mIsInitFetchingLocal = false;


    /**
     * Reads the intent extras, inflates the layout and wires the add-friend button. It also
     * applies the customer-session layout, which hides the call buttons and shows the "_copy"
     * variants of the transfer and snap buttons.
     */
    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy, so remark and delete-friend events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        sessionId = getIntent().getStringExtra("sessionId");
        sessionName = getIntent().getStringExtra("sessionName");
        // Must be set before any send, because isAllowSendMessage delegates to it.
        sessionCustomization = SessionHelper.getP2pCustomization();
        // Every later view lookup goes through mBinding, so the layout has to be inflated here
        // before setBackground and the listeners run.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        mBinding.titleBar.setTitleText(sessionName);
        setBackground();
        addFriendOnListener();
        // For the session named "客服", sends a direct friend add and swaps the transfer and snap
        // entries for their "_copy" twins. It also hides the voice and video call buttons.
        // initClick and destroyImage give both twins identical listeners, so either layout works.
        if("客服".equals(sessionName)){
            createCustomer();
            mBinding.getRoot().findViewById(R.id.gold_transfer_ll).setVisibility(View.GONE);
            mBinding.getRoot().findViewById(R.id.yhjf_ll).setVisibility(View.GONE);
            mBinding.getRoot().findViewById(R.id.voice_ll).setVisibility(View.GONE);
            mBinding.getRoot().findViewById(R.id.video_ll).setVisibility(View.GONE);
            mBinding.getRoot().findViewById(R.id.gold_transfer_ll_copy).setVisibility(View.VISIBLE);
            mBinding.getRoot().findViewById(R.id.yhjf_ll_copy).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the presenter for the friend state. The answer comes back in checkAddFriendStateSuccess
     * or checkAddFriendStateError. sendMessage calls this when a send fails with code 403.
     */
    private void jussageIsFriend(){
        getPresenter().checkFriendState(sessionId);
    }

    /**
     * The add-friend request goes to the presenter only after a friend-state result has arrived
     * and the state is not 2. Success or failure then updates the label through addFriendSuccess
     * or addFriendError.
     */
    private void addFriendOnListener(){
        mBinding.getRoot().findViewById(R.id.add_friend_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkFriendBean == null){
                    return;
                }
                if(checkFriendBean.getIs_friend() == 2){
                    return;
                }
                getPresenter().addFriend(sessionId);
            }
        });
    }

    /**
     * One stored string serves as either a file path or a colour. If no file exists at that path,
     * the string is parsed as a colour such as "#336699"; otherwise it is loaded as an image. An
     * empty value falls back to black.
     */
    private void setBackground() {
        if (!TextUtils.isEmpty(ChatBackgroundManager.getInstance().getChatBgImage())) {
            File file = new File(ChatBackgroundManager.getInstance().getChatBgImage());
            if (!file.exists()) {
                mBinding.messageActivityBackground.setBackgroundColor(Color.parseColor(ChatBackgroundManager.getInstance().getChatBgImage()));
            } else {
                ImageUtil.loadImageMemory(MyApplication.getContext(), ChatBackgroundManager.getInstance().getChatBgImage(),
                        mBinding.messageActivityBackground);
            }
        } else {
            mBinding.messageActivityBackground.setBackgroundColor(Color.parseColor("#000000"));
        }
    }


    /**
     * Decodes the file at the given path; try-with-resources closes the stream. An IOException,
     * including a missing file, yields null, and decodeStream itself may also return null for data
     * it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public List<IMMessage> getItems() {
        return items;
    }

    public RecyclerView getRv() {
        return mBinding.recyclerView;
    }

    /**
     * The order matters. initChat must create the adapter and list before initFetchLoadListener,
     * because the MessageLoader constructor starts a query whose callback uses both. The sound
     * dialog and audio handler must exist before any voice touch arrives.
     */
    @Override
    protected void initView() {
        // Taken from the application context. touch uses it for a 10 ms buzz when recording
        // starts.
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        initSensor();
        initClick();
        initEdListener();
        initSoundVolumeDlg();
        initAudioHandler();
        initChat();
        initFetchLoadListener(null);
        ChatUtils.getInstance(this).initChat(sessionId,sessionType,this);
        // Paired with registerObservers(false) in onPause, which runs only when the activity is
        // finishing.
        ChatUtils.getInstance(this).registerObservers(true);

    }

    private void initClick() {
        mBinding.send.setOnClickListener(view -> {
            // The text is sent exactly as typed. sendMessage returns true in every path, so the
            // input is cleared after each tap, including taps where the message was replaced by a
            // local tip.
            IMMessage message = ChatUtils.createTextMessage(mBinding.editText.getText().toString(), sessionId);
            if (sendMessage(message)) {
                restoreText(true);
            }
        });

        // Sends every touch event, not only the press, through the permission request. Returning
        // true consumes the event, so the panel keeps receiving MOVE and UP for the same gesture.
        mBinding.voicePanel.setOnTouchListener((view, motionEvent) -> {
            requestPermission(view, motionEvent);
            return true;
        });
        // Switches to voice mode: the text box and voice icon are replaced by the hold-to-talk
        // panel and keyboard icon, and the panel helper is reset 200 ms later.
        mBinding.getRoot().findViewById(R.id.voice_image).setOnClickListener(view -> {
            mBinding.keyboardImage.setVisibility(View.VISIBLE);
            mBinding.editText.setVisibility(View.GONE);
            mBinding.voiceImage.setVisibility(View.GONE);
            mBinding.voicePanel.setVisibility(View.VISIBLE);
            hideInput();
        });
        // The reverse of voice mode. The text box comes back and the keyboard is requested 200 ms
        // later through the panel helper.
        mBinding.getRoot().findViewById(R.id.keyboard_image).setOnClickListener(view -> {
            mBinding.keyboardImage.setVisibility(View.GONE);
            mBinding.voiceImage.setVisibility(View.VISIBLE);
            mBinding.editText.setVisibility(View.VISIBLE);
            mBinding.voicePanel.setVisibility(View.GONE);
            showInput();
        });
        connectVideoListener();
        sendLocationListener();
        sendPictureListener();
        connectVoiceListener();
        destroyImage();
        sendVideo();
        // The normal and "_copy" transfer buttons both open the same amount dialog, and only one
        // of them is visible at a time.
        mBinding.getRoot().findViewById(R.id.gold_transfer_ll).setOnClickListener(view -> {
            showView();
        });
        mBinding.getRoot().findViewById(R.id.gold_transfer_ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showView();
            }
        });
    }


    /**
     * Declared as single-category text with multi-line input, so Enter inserts a newline instead
     * of sending the message.
     */
    private void initEdListener() {
        mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mBinding.editText.addTextChangedListener(new TextWatcher() {
            // onTextChanged saves the start and length of the inserted range, so afterTextChanged
            // can convert emoticons only in the newly typed text.
            private int start, count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int editEnd;
                // Converts emoticon codes inside the inserted range into their image spans.
                MoonUtil.replaceEmoticons(ChatActivity.this, s, start, count);
                editEnd = mBinding.editText.getSelectionEnd();
                // The watcher removes itself while it trims, so its own deletions and setSelection
                // do not call afterTextChanged again. It re-adds itself at the end.
                mBinding.editText.removeTextChangedListener(this);
                // Deletes one character before the cursor at a time until counterChars fits
                // maxInputTextLength. For example, with a limit of 5, pasting "abcdef" with the
                // cursor at 6 deletes "f" and leaves the cursor at 5. The loop also stops when the
                // cursor reaches 0.
                while (StringUtil.counterChars(s.toString()) > NimUIKitImpl.getOptions()
                        .maxInputTextLength && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                checkSendButtonEnable(mBinding.editText);
                // Puts the cursor back at editEnd, which has moved back by one for each deleted
                // character.
                mBinding.editText.setSelection(editEnd);
                mBinding.editText.addTextChangedListener(this);
            }
        });

    }
    /**
     * In every branch the result matches a plain emptiness test: the send button shows when the
     * box holds any text, even only spaces, and the add button shows when it is empty. For
     * example, "  " reaches the outer else with non-empty text and shows send.
     */
    private void checkSendButtonEnable(EditText editTextMessage) {
        String textMessage = editTextMessage.getText().toString();
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(textMessage))) {
            if (editTextMessage.hasFocus()) {
                mBinding.send.setVisibility(View.VISIBLE);
                mBinding.addBtn.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(textMessage)) {
                    mBinding.send.setVisibility(View.VISIBLE);
                    mBinding.addBtn.setVisibility(View.GONE);
                } else {
                    mBinding.send.setVisibility(View.GONE);
                    mBinding.addBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(textMessage)) {
                mBinding.send.setVisibility(View.VISIBLE);
                mBinding.addBtn.setVisibility(View.GONE);
            } else {
                mBinding.send.setVisibility(View.GONE);
                mBinding.addBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds the panel helper here rather than in initView. The null check inside initPanel keeps
     * later onStart calls from building it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initPanel();
    }

    /**
     * proximitySensor stays null on devices without one. onResume and onPause then skip
     * registering the listener.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); // 距离感应器
        }
    }

    /**
     * The fetch view sits at the top for older pages and the load-more view at the bottom for
     * newer ones. MsgItemEventListener handles taps and long presses on individual messages.
     */
    private void initChat() {
        items = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new MsgAdapter(mBinding.recyclerView, items, null);
        adapter.setFetchMoreView(new MsgListFetchLoadMoreView());
        adapter.setLoadMoreView(new MsgListFetchLoadMoreView());
        adapter.setEventListener(new MsgItemEventListener());
        mBinding.recyclerView.setAdapter(adapter);
    }


    /**
     * Creating the loader starts the first query at once. Loading newer pages is wired only for a
     * local read-only view; otherwise only older pages can be fetched by pulling at the top.
     */
    private void initFetchLoadListener(IMMessage anchor) {
        MessageLoader loader = new MessageLoader(anchor, remote);
        if (recordOnly && !remote) {
            adapter.setOnFetchMoreListener(loader);
            adapter.setOnLoadMoreListener(loader);
        } else {
            adapter.setOnFetchMoreListener(loader);
        }
    }


    /**
     * Registers keyboard, focus, click and panel listeners on the helper, plus a distance measurer
     * that keeps the list from jumping when it does not fill the screen.
     */
    private void initPanel() {
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    //可选
                    .addKeyboardStateListener((visible, height) -> {
                        Log.d(TAG, "系统键盘是否可见 : " + visible + " 高度为：" + height);

                    })
                    //可选
                    .addEditTextFocusChangeListener((view, hasFocus) -> {
                        Log.d(TAG, "输入框是否获得焦点 : " + hasFocus);
                        // Scrolls the newest message into view whenever the text box gains focus.
                        if (hasFocus) {
                            scrollToBottom();
                        }
                    })
                    //可选
                    .addViewClickListener(view -> {
                        // Tapping the add button, the text box or the emoji button leaves voice
                        // mode, so a panel or the keyboard never opens on top of the hold-to-talk
                        // panel.
                        int id = view.getId();
                        if (id == R.id.add_btn || id == R.id.edit_text || id == R.id.emotion_btn) {
                            panelBtnSwitch();
                            scrollToBottom();
                        }
                        Log.d(TAG, "点击了View : " + view);
                    })
                    //可选
                    .addPanelChangeListener(new OnPanelChangeListener() {

                        // The keyboard replaced any panel, so neither toggle button may stay
                        // highlighted.
                        @Override
                        public void onKeyboard() {
                            Log.d(TAG, "唤起系统输入法");
                            mBinding.emotionBtn.setSelected(false);
                            mBinding.addBtn.setSelected(false);
                            scrollToBottom();
                        }

                        @Override
                        public void onNone() {
                            Log.d(TAG, "隐藏所有面板");
                            mBinding.emotionBtn.setSelected(false);
                            mBinding.addBtn.setSelected(false);
                        }

                        // Highlights the emoji or add button to match the panel id that opened, so
                        // exactly one is selected for these two panels.
                        @Override
                        public void onPanel(IPanelView view) {
                            Log.d(TAG, "唤起面板 : " + view);
                            if (view instanceof PanelView) {
                                mBinding.emotionBtn.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                                mBinding.addBtn.setSelected(((PanelView) view).getId() == R.id.panel_addition);
                                scrollToBottom();
                            }
                        }

                        // The addition panel only logs. The emotion panel (re)initialises its
                        // picker with stickers enabled each time its size changes, so the picker
                        // is bound after the panel has been laid out.
                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                            if (panelView instanceof PanelView) {
                                int id = ((PanelView) panelView).getId();
                                if (id == R.id.panel_addition) {
                                    Log.e("ppp===", "click===panel_addition");
                                } else if (id == R.id.panel_emotion) {
                                    emoticonPickerView = (EmoticonPickerView) mBinding.getRoot().findViewById(R.id.emoticon_picker_view);
                                    emoticonPickerView.setWithSticker(true);
                                    emoticonPickerView.show(ChatActivity.this);
                                }
                            }
                        }


                    })
                    //可选
                    .addDistanceMeasurer(new ViewDistanceMeasurer() {
                        @Override
                        public int getUnfilledHeight() {
                            return unfilledHeight;
                        }

                        @Override
                        public String getViewTag() {
                            return "recycler_view";
                        }
                    })
                    .logTrack(true)
                    .build();

            // Recomputes unfilledHeight on each scroll. For example, with a height of 1000 px,
            // bottom padding of 20 px and the last child ending at 600 px, the gap is 380; if the
            // last child reaches past 980, the gap is 0. Nothing is updated until a scroll event
            // arrives.
            mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int childCount = recyclerView.getChildCount();
                        if (childCount > 0) {
                            int bottom = recyclerView.getChildAt(childCount - 1).getBottom();
                            int contentHeight = mBinding.recyclerView.getHeight() - mBinding.recyclerView.getPaddingBottom();
                            int tempHeight = contentHeight - bottom;
                            if (tempHeight > 0) {
                                unfilledHeight = tempHeight;
                            } else {
                                unfilledHeight = 0;
                            }
                        }
                    }

                }
            });
        }
    }


    /**
     * Posted to the root view so the scroll runs after pending adapter changes and layout, and
     * targets the last adapter position at that time.
     */
    public void scrollToBottom() {
        mBinding.getRoot().post(() -> {
            mLinearLayoutManager.scrollToPosition(adapter.getItemCount() - 1);
        });
    }




    /**
     * When a panel or the keyboard is open, the helper closes it and consumes Back. Otherwise the
     * activity handles Back as usual.
     */
    @Override
    public void onBackPressed() {
        if (mHelper != null && mHelper.hookSystemBackByPanelSwitcher()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Waits 200 ms before switching the helper to keyboard state, giving the visibility changes
     * made just before the call time to settle.
     */
    public void showInput() {
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHelper != null) {
                    mHelper.toKeyboardState();
                }

            }
        }, 200);

    }


    /**
     * Same 200 ms delay, but resets the helper to hide the keyboard and every panel.
     */
    private void hideInput() {
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHelper != null) {
                    mHelper.resetState();
                }

            }
        }, 200);

    }

    /**
     * Each tap creates a new transfer dialog. The entered amount is passed to the presenter as a
     * string after the dialog closes.
     */
    private void showView() {
        GoldTransferView goldTransferView = new GoldTransferView(this);
        goldTransferView.setOnGetMoneyListener(new GoldTransferView.OnGetMoneyListener() {
            @Override
            public void ResponseMoney(Dialog dialog, String money) {
                dialog.dismiss();
                getPresenter().goMoneyExchange(sessionId,money);

            }
        });
        goldTransferView.show();
    }

    /**
     * Leaves voice mode: shows the text box and voice icon and hides the hold-to-talk panel and
     * keyboard icon.
     */
    private void panelBtnSwitch() {
        mBinding.voicePanel.setVisibility(View.GONE);
        mBinding.editText.setVisibility(View.VISIBLE);
        mBinding.keyboardImage.setVisibility(View.GONE);
        mBinding.voiceImage.setVisibility(View.VISIBLE);
    }


    /**
     * Drives one hold-to-talk gesture. DOWN starts recording and shows the volume dialog. MOVE
     * switches the dialog between the cancel and volume styles. UP cancels when the finger slid up
     * more than 180 px, stops and sends when at least 0.5 s has passed, and otherwise shows a
     * too-short tip before cancelling.
     */
    private void touch(View view, MotionEvent motionEvent) {
        if (audioRecoderUtils == null) {
            audioRecoderUtils = new AudioRecoderUtils();
        }

        int yCha = -1;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentSystem = System.currentTimeMillis();
                // Ignores a press within 700 ms of the previous one but still updates the
                // timestamp. For example, presses at 1000 ms, 1500 ms and 2100 ms: the second is
                // 500 ms after the first and the third is 600 ms after the second, so both are
                // dropped.
                if (currentSystem - preSystemTime < 700) {
                    preSystemTime = currentSystem;
                    return;
                }
                preSystemTime = currentSystem;
                // Stops any voice message that is playing, so playback and recording never run
                // together.
                if (MediaManager.getIncetance().isPlaying()) {
                    MediaManager.getIncetance().stopPlayer();
                }
                y1 = motionEvent.getY();
                mVibrator.vibrate(10);
                view.setBackgroundResource(R.drawable.tt_pannel_btn_voiceforward_pressed);
                ((TextView) view).setText(getResources().getString(
                        R.string.release_to_send_voice));

                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_01);
                soundVolumeImg.setVisibility(View.VISIBLE);
                soundVolumeLayout
                        .setBackgroundResource(R.drawable.tt_sound_volume_default_bk);
                soundvolumetxt.setVisibility(View.GONE);

                soundVolumeDialog.show();
                audioRecoderUtils.startRecord();
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:

                // Skipped when the 60 s limit has already stopped the recording and reset the
                // button.
                if (!isIntercept) {
                    long endTime = System.currentTimeMillis();
                    float y = motionEvent.getY();
                    if (soundVolumeDialog.isShowing()) {
                        soundVolumeDialog.dismiss();
                    }
                    view.setBackgroundResource(R.drawable.tt_pannel_btn_voiceforward_normal);
                    ((TextView) view).setText(getResources().getString(
                            R.string.tip_for_voice_forward));
                    // Sliding up past 180 px cancels the recording 700 ms later, through the
                    // static uiHandler, instead of stopping it.
                    if ((y1 - y) > 180) {
                        uiHandler.postDelayed(new Runnable() {
                            public void run() {
                                audioRecoderUtils.cancelRecord();

                            }
                        }, 700);

                    } else {

                        // Elapsed time is converted to seconds as a float. For example, 400 ms
                        // gives 0.4, which falls below 0.5 and takes the too-short branch.
                        if ((float) (endTime - startTime) / 1000 >= 0.5) {
                            audioRecoderUtils.stopRecord();
                        } else {
                            soundVolumeImg.setVisibility(View.GONE);
                            soundVolumeLayout
                                    .setBackgroundResource(R.drawable.tt_sound_volume_short_tip_bk);
                            soundVolumeDialog.show();
                            uiHandler.postDelayed(new Runnable() {
                                public void run() {
                                    audioRecoderUtils.cancelRecord();

                                }
                            }, 700);

                            // Dismisses the too-short tip after 700 ms. The task cancels its own
                            // Timer so the timer thread ends.
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                public void run() {
                                    if (soundVolumeDialog.isShowing()) {
                                        soundVolumeDialog.dismiss();

                                    }
                                    timer.cancel();
                                }
                            };
                            timer.schedule(task, 700);
                        }
                    }

                }
                isIntercept = false;

                break;
            case MotionEvent.ACTION_MOVE:
                float y2 = motionEvent.getY();
                // Integer division, so the test is true from 51 s onwards. After that point the
                // countdown text and default background replace the volume image unless the finger
                // is in the cancel zone.
                if ((System.currentTimeMillis() - startTime) / 1000 > 50) {
                    if ((y1 - y2) > 180) {
                        soundVolumeImg.setVisibility(View.GONE);
                        soundvolumetxt.setVisibility(View.GONE);
                        soundVolumeLayout
                                .setBackgroundResource(R.drawable.tt_sound_volume_cancel_bk);
                        // Records that the cancel style is showing, so the onUpdate registered
                        // below does not overwrite it with the countdown background.
                        yCha = 1;
                    } else {

                        soundVolumeLayout
                                .setBackgroundResource(R.drawable.tt_sound_volume_default_bg);
                        soundvolumetxt.setVisibility(View.VISIBLE);

                    }
                } else {
                    if ((y1 - y2) > 180) {
                        soundVolumeImg.setVisibility(View.GONE);
                        soundvolumetxt.setVisibility(View.GONE);
                        soundVolumeLayout
                                .setBackgroundResource(R.drawable.tt_sound_volume_cancel_bk);
                    } else {
                        soundVolumeImg.setVisibility(View.VISIBLE);
                        soundvolumetxt.setVisibility(View.GONE);
                        soundVolumeLayout
                                .setBackgroundResource(R.drawable.tt_sound_volume_default_bk);
                    }
                }
                break;
            default:

                break;

        }
        // The status listener is registered again on every touch event, capturing that event's
        // yCha. The most recent registration is the one the recorder calls.
        final int finalYCha = yCha;
        audioRecoderUtils
                .setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
                    @Override
                    public void onUpdate(double db, long time) {
                        // The level is truncated to an int and mapped to one of seven images by
                        // onReceiveMaxVolume.
                        int volume = (int) db;
                        onReceiveMaxVolume(volume);
                        // Counts down from 60 s. At 55,000 ms the text reads 5 seconds left. Once
                        // num reaches 0, anywhere from 60,000 to 60,999 ms, recording stops, the
                        // dialog and button reset, and isIntercept makes the next ACTION_UP a
                        // no-op.
                        long num = 60 - time / 1000;
                        if (time / 1000f > 50) {
                            if (finalYCha != 1) {
                                soundVolumeLayout
                                        .setBackgroundResource(R.drawable.tt_sound_volume_default_bg);
                                soundvolumetxt.setVisibility(View.VISIBLE);
                            }

                            soundvolumetxt.setText("还可以说" + num + "秒");

                            if (num == 0) {
                                audioRecoderUtils.stopRecord();
                                if (soundVolumeDialog.isShowing()) {
                                    soundVolumeDialog.dismiss();
                                }
                                view.setBackgroundResource(R.drawable.tt_pannel_btn_voiceforward_normal);
                                ((TextView) view).setText(getResources().getString(
                                        R.string.tip_for_voice_forward));
                                isIntercept = true;
                            }

                        }
                    }

                    @Override
                    public void onStop(long recordTime, String filePath) {
                        // Caps the length at 60 s and then truncates it to whole seconds for arg1.
                        // For example, 12.7 s becomes 12 and 61.3 s becomes 60.
                        float recordTime2 = recordTime / 1000f;
                        if (recordTime2 > 60) {
                            recordTime2 = 60;
                        }
                        // Passes the result to uiHandler, which was created on the thread that ran
                        // initView, so the audio message is built and sent there.
                        Message message = uiHandler.obtainMessage();
                        message.what = HANDLER_RECORD_FINISHED;
                        message.arg1 = (int) recordTime2;
                        message.obj = filePath;
                        uiHandler.sendMessage(message);

                    }


                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Each image covers 5 units: 0–4 gives the first image, 12 gives the third and 30–34 gives the
     * seventh. Values of 35 or more, and -5 or less, match no case and leave the current image in
     * place.
     */
    private void onReceiveMaxVolume(int volume) {
        switch (volume / 5) {
            case 0:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_01);
                break;
            case 1:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_02);
                break;
            case 2:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_03);
                break;
            case 3:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_04);
                break;
            case 4:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_05);
                break;
            case 5:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_06);
                break;
            case 6:
                soundVolumeImg.setImageResource(R.drawable.tt_sound_volume_07);
                break;
            default:

                break;

        }

    }


    /**
     * 初始化音频相关Handler
     */
    protected void initAudioHandler() {
        // Replaces the shared static handler. A HANDLER_RECORD_FINISHED message becomes an audio
        // message for this session, sent through sendMessage.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLER_RECORD_FINISHED:
                        int recordtime = msg.arg1;
                        // Converts the whole seconds in arg1 to milliseconds for
                        // createAudioMessage. For example, 12 becomes 12000.
                        Long lilong = Long.parseLong(recordtime * 1000 + "");
                        Log.e("recordtime==", recordtime + "");
                        String path = (String) msg.obj;
                        Log.e("recordtime==", path + "");
                        IMMessage audioMessage = MessageBuilder.createAudioMessage(sessionId, sessionType, new File(path), lilong);
                        ChatActivity.this.sendMessage(audioMessage);

                    default:
                        break;
                }
            }
        };
    }

    /**
     * A full-screen dialog without a title that ignores outside taps, so only the touch logic
     * dismisses it. Its three child views are looked up once here and reused by every gesture.
     */
    private void initSoundVolumeDlg() {
        soundVolumeDialog = new Dialog(this, R.style.SoundVolumeStyle);
        soundVolumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (soundVolumeDialog.getWindow() != null) {
            soundVolumeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        soundVolumeDialog.setContentView(R.layout.tt_sound_volume_dialog);
        soundVolumeDialog.setCanceledOnTouchOutside(false);
        soundVolumeImg = (ImageView) soundVolumeDialog
                .findViewById(R.id.sound_volume_img);
        soundVolumeLayout = (FrameLayout) soundVolumeDialog
                .findViewById(R.id.sound_volume_bk);
        soundvolumetxt = (TextView) soundVolumeDialog
                .findViewById(R.id.sound_volume_txt);
    }

    /**
     * Requests camera, storage and microphone permissions on each touch event. touch runs only
     * when the granted list holds all three; a denial shows a toast pointing to the system
     * settings.
     */
    private void requestPermission(View view, MotionEvent motionEvent) {
        AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).onGranted(strings -> {
            if (strings.size() == 3) {
                touch(view, motionEvent);
            }

        }).onDenied(strings -> {
            ToastHelper.show("权限授予失败,请到设置-权限管理中开启！");
        }).start();

    }

    /**
     * Deletes from local history first. The receipt marker is then recomputed over the list
     * without the deleted message, so it moves to the newest remaining message that qualifies.
     * Finally the adapter removes the row; isRelocateTime is passed through for time labels.
     */
    private void deleteItem(IMMessage item, boolean isRelocateTime) {
        // delete from db
        NIMClient.getService(MsgService.class).deleteChattingHistory(item);
        List<IMMessage> newItems = new ArrayList<>();
        for (IMMessage message : items) {
            if (!message.getUuid().equals(item.getUuid())) {
                newItems.add(message);
            }
        }
        updateReceipt(newItems);

        // delete from list
        adapter.deleteItem(item, isRelocateTime);
    }

    /**
     * Scans from the newest message backwards and gives the adapter the uuid of the first one that
     * passes receiveReceiptCheck. If none passes, the adapter's receipt uuid is left unchanged.
     */
    public void updateReceipt(List<IMMessage> needUpdateItems) {
        for (int i = needUpdateItems.size() - 1; i >= 0; i--) {
            if (ChatUtils.receiveReceiptCheck(needUpdateItems.get(i))) {
                adapter.setUuid(needUpdateItems.get(i).getUuid());
                break;
            }
        }
    }

    /**
     * Handles only RESULT_OK with a non-empty "RESULT_DATA" list. Request code 1 matches the 0x01
     * used by the forward menu; the first selected account receives forwardMessage as a P2P
     * message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
        if (CommonUtil.isEmpty(selected)) {
            return;
        }
        switch (requestCode) {
        case 1:
            String id = selected.get(0);
            doForwardMessage(forwardMessage, id, SessionTypeEnum.P2P);
            break;
        }
    }


    /**
     * createForwardMessage returns null for types it cannot forward, which shows a toast. The
     * parameter shadows the field, so this.sessionId is the open chat, and the message is shown
     * here only when the target is this same chat.
     */
    private void doForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        IMMessage msg = MessageBuilder.createForwardMessage(message, sessionId, sessionType);
        if (msg == null) {
            com.netease.nim.uikit.common.ToastHelper.showToast(this, "该类型不支持转发");
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        if (this.sessionId.equals(sessionId)) {
            onMsgSend(msg);
        }
    }
    /**
     * Allowed messages get push content and are sent with resend false. Disallowed messages are
     * replaced by a local tip saved with status success. Either way the resulting message is
     * appended at once via onMsgSend, before any server reply, and the method returns true.
     */
    public boolean sendMessage(IMMessage message) {

        if (isAllowSendMessage(message)) {
            appendPushConfig(message);
            final IMMessage msg = message;
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Hides the add-friend bar after any successful send.
                    mBinding.isFriendRela.setVisibility(View.GONE);

                }

                @Override
                public void onFailed(int code) {
                    // Passes every failure code to the blacklist handler. A 403 additionally
                    // re-checks the friend state, so the add-friend bar can reappear.
                    ChatUtils.getInstance(ChatActivity.this).sendFailWithBlackList(code,msg);
                    if(code == 403){
                        jussageIsFriend();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    // ignore send exception
                }
            });
        } else {
            // Keeps the original session id and type but discards the original content, so the
            // list shows a sent-status tip in its place.
            message = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            message.setContent("该消息无法发送");
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        }

        onMsgSend(message);

        return true;
    }

    /**
     * Messages for other sessions are ignored. A one-item list is passed to updateShowTimeItem
     * before appending, so the adapter can decide whether the new row shows a time label.
     */
    public void onMsgSend(IMMessage message) {
        if (!this.sessionId.equals(message.getSessionId())) {
            return;
        }

        List<IMMessage> addedListItems = new ArrayList<>(1);
        addedListItems.add(message);
        adapter.updateShowTimeItem(addedListItems, false, true);
        adapter.appendData(message);
        scrollToBottom();
    }

    private SessionCustomization sessionCustomization;

    /**
     * Delegates to the P2P customization set in init, so a send before init would fail on a null
     * field.
     */
    public boolean isAllowSendMessage(final IMMessage message) {
        return sessionCustomization.isAllowSendMessage(message);
    }

    /**
     * The push provider is optional. An empty content string leaves the message's push content
     * unset, and a null payload leaves its payload unset.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }


    /**
     * With clearText, empties the box and refreshes the send and add buttons before scrolling to
     * the newest message.
     */
    private void restoreText(boolean clearText) {
        if (clearText) {
            mBinding.editText.setText(null);
            checkSendButtonEnable(mBinding.editText);
        }
        scrollToBottom();
    }

    /**
     * A reading of exactly 0.0 from the proximity sensor forces earpiece playback. Any other
     * reading restores the mode saved in UserPreferences without changing it.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (0.0 == event.values[0]) {
                MessageAudioControl.getInstance(ChatActivity.this).setEarPhoneModeEnable(true);
            } else {
                MessageAudioControl.getInstance(ChatActivity.this).setEarPhoneModeEnable(com.netease.nim.uikit.business.preference.UserPreferences.isEarPhoneModeEnable());
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private Sensor proximitySensor;
    private SensorManager sensorManager;

    /**
     * Starts proximity updates, applies the saved earpiece mode without saving it again, and marks
     * this session as the current chatting account. onPause reverses all three.
     */
    @Override
    protected void onResume() {
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(sensorEventListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        setEarPhoneMode(com.netease.nim.uikit.business.preference.UserPreferences.isEarPhoneModeEnable(), false);
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onResume();

    }

    /**
     * With update true, the choice is also saved to UserPreferences, so later resumes and sensor
     * readings restore it.
     */
    private void setEarPhoneMode(boolean isEarPhoneMode, boolean update) {
        if (update) {
            com.netease.nim.uikit.business.preference.UserPreferences.setEarPhoneModeEnable(isEarPhoneMode);
        }
        MessageAudioControl.getInstance(ChatActivity.this).setEarPhoneModeEnable(isEarPhoneMode);
    }
    /**
     * Clears the chatting account to NONE and stops playback on every pause. Observers are
     * unregistered only when the activity is finishing, so a paused but live screen keeps
     * receiving messages.
     */
    @Override
    protected void onPause() {
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        MessageAudioControl.getInstance(this).stopAudio();

        if (isFinishing()) {
            ChatUtils.getInstance(this).registerObservers(false);
        }

        super.onPause();
    }

    /**
     * The same layout that init inflates through DataBindingUtil.
     */
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_chat;
    }



    @Override
    protected void initData() {

    }

    /**
     * Unregisters from the bus that init registered with.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "/DEL" sends a delete key event, so the box removes the character before the cursor. Any
     * other value replaces the current selection with the emoji text, and a negative start is
     * clamped to 0.
     */
    @Override
    public void onEmojiSelected(String s) {

        Editable mEditable = mBinding.editText.getText();
        if (s.equals("/DEL")) {
            mBinding.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = mBinding.editText.getSelectionStart();
            int end = mBinding.editText.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            mEditable.replace(start, end, s);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    /**
     * Does nothing when no location provider is configured. The callback supplies longitude first
     * and createLocationMessage takes latitude first, so the two are swapped in the call.
     */
    private void sendLocationListener() {
        mBinding.getRoot().findViewById(R.id.location_ll).setOnClickListener(view -> {
            if (NimUIKitImpl.getLocationProvider() != null) {
                NimUIKitImpl.getLocationProvider().requestLocation(this, new LocationProvider.Callback() {
                    @Override
                    public void onSuccess(double longitude, double latitude, String address) {
                        IMMessage message = MessageBuilder.createLocationMessage(sessionId,sessionType,latitude,longitude,address);
                        sendMessage(message);
                    }
                });
            }

        });
    }

    /**
     * Allows up to 9 pictures. Each compressed file becomes its own image message, sent in list
     * order with the file name as display name; a compression error shows a toast.
     */
    private void sendPictureListener() {
        mBinding.getRoot().findViewById(R.id.send_img_ll).setOnClickListener(view -> {
            PicChooser.selectPicturesWithCompress(ChatActivity.this, 9, new PicChooser.CompressCallback() {
                @Override
                public void beforeCompress() {

                }

                @Override
                public void result(List<File> file) {
                    for (int i = 0; i < file.size(); i++) {
                        IMMessage message = MessageBuilder.createImageMessage(sessionId,sessionType,file.get(i),file.get(i).getName());
                        sendMessage(message);
                    }
                }

                @Override
                public void error() {
                    ToastHelper.show("图片压缩出错");
                }
            });
        });
    }

    /**
     * Returns silently without a network. Otherwise it starts an outgoing audio call to this
     * session using the partner's display name.
     */
    private void connectVoiceListener() {
        mBinding.getRoot().findViewById(R.id.voice_ll).setOnClickListener(view -> {
            if (!NetworkUtil.isNetAvailable(ChatActivity.this)) {
                return;
            }
            AVChatType type = AVChatType.AUDIO;
            AVChatKit.outgoingCall(ChatActivity.this, sessionId, UserInfoHelper.getUserDisplayName(sessionId), type.getValue(), 1);
        });
    }

    /**
     * Same as the voice button but starts a video call, and it also does nothing when the network
     * is unavailable.
     */
    private void connectVideoListener() {
        mBinding.getRoot().findViewById(R.id.video_ll).setOnClickListener(view -> {
            if (!NetworkUtil.isNetAvailable(ChatActivity.this)) {
                return;
            }
            AVChatType type = AVChatType.VIDEO;
            AVChatKit.outgoingCall(ChatActivity.this, sessionId, UserInfoHelper.getUserDisplayName(sessionId), type.getValue(), 1);

        });
    }

    /**
     * Picks one picture and wraps its path and byte length in a SnapChatAttachment. It is sent as
     * a custom message with enableHistory, enableRoaming and enableSelfSync all turned off.
     */
    private void destroyImage() {
        mBinding.getRoot().findViewById(R.id.yhjf_ll).setOnClickListener(view -> {
            PicChooser.selectPicturesWithCompress(ChatActivity.this, 1, new PicChooser.CompressCallback() {
                @Override
                public void beforeCompress() {

                }

                @Override
                public void result(List<File> file) {
                    File content = file.get(0);
                    SnapChatAttachment snapChatAttachment = new SnapChatAttachment();
                    snapChatAttachment.setPath(content.getPath());
                    snapChatAttachment.setSize(content.length());
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableHistory = false;
                    config.enableRoaming = false;
                    config.enableSelfSync = false;
                    IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "阅后即焚消息", snapChatAttachment, config);
                    sendMessage(message);
                }

                @Override
                public void error() {
                    ToastHelper.show("图片压缩出错");
                }
            });
        });
        // Gives the customer layout's "_copy" snap button the same picker, attachment and config
        // as the normal button.
        mBinding.getRoot().findViewById(R.id.yhjf_ll_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicChooser.selectPicturesWithCompress(ChatActivity.this, 1, new PicChooser.CompressCallback() {
                        @Override
                        public void beforeCompress() {

                        }

                        @Override
                        public void result(List<File> file) {
                            File content = file.get(0);
                            SnapChatAttachment snapChatAttachment = new SnapChatAttachment();
                            snapChatAttachment.setPath(content.getPath());
                            snapChatAttachment.setSize(content.length());
                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableHistory = false;
                            config.enableRoaming = false;
                            config.enableSelfSync = false;
                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "阅后即焚消息", snapChatAttachment, config);
                            sendMessage(message);
                        }

                        @Override
                        public void error() {
                            ToastHelper.show("图片压缩出错");
                        }
                    });
                }
            });
    }

    /**
     * Despite the name, the button runs the video picker and send flow in playVideo.
     */
    private void sendVideo() {
        mBinding.getRoot().findViewById(R.id.send_video_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo();
            }
        });
    }

    /**
     * Hashes the chosen file, then opens it with a MediaPlayer only to read duration, width and
     * height, and releases the player right away. If the player cannot be created, all three
     * values are sent as 0.
     */
    private void playVideo() {
        VideoChooser.chooseVideo(this, new VideoChooser.VideoCallback() {
            @Override
            public void onGetVideo(File file) {
                String md5 = MD5.getStreamMD5(file.getPath());
                MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
                long duration = mediaPlayer == null ? 0L : mediaPlayer.getDuration();
                int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
                int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                IMMessage message = MessageBuilder.createVideoMessage(sessionId,sessionType,file,duration,width,height,md5);
                sendMessage(message);
            }
        });
    }

    /**
     * MediaPlayer.create returns null when it cannot open the file, and any exception is caught
     * and logged, so callers must handle null.
     */
    private MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    /**
     * Runs on the main thread and shows the new remark in the title bar in place of sessionName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemarksEvent friendRemarksEvent) {
        mBinding.titleBar.setTitleText(friendRemarksEvent.getRemark());
    }

    /**
     * Closes this chat only when the deleted friend's id matches the open session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteFriendEvent deleteFriendEvent) {
        if (sessionId.equals(deleteFriendEvent.getMessageId())) {
            finish();
        }
    }

    @Override
    public void checkAddFriendStateSuccess(CheckFriendBean checkFriendBean) {
        this.checkFriendBean = checkFriendBean;
        // Friends (1) need no add-friend bar. 0 shows the add label, 2 shows it as already sent.
        mBinding.isFriendRela.setVisibility(checkFriendBean.getIs_friend() == 1 ? View.GONE : View.VISIBLE);
        if(this.checkFriendBean.getIs_friend() == 0){
            mBinding.addFriendTv.setText("+ 好友");
        }else{
            mBinding.addFriendTv.setText("已发送");
        }
    }
    /**
     * The request was accepted, so the label switches to the already-sent text.
     */
    @Override
    public void addFriendSuccess(String id) {
        mBinding.addFriendTv.setText("已发送");
    }

    /**
     * On a failed check, checkFriendBean stays as before and the label falls back to the add text.
     */
    @Override
    public void checkAddFriendStateError() {
        mBinding.addFriendTv.setText("+ 好友");
    }

    @Override
    public void addFriendError() {
        mBinding.addFriendTv.setText("+ 好友");
    }

    /**
     * Adds the session account directly with no verification and an empty message. Success is
     * silent, 408 shows the network toast, and other codes show the raw code.
     */
    public void createCustomer(){
        AddFriendData addFriendData = new AddFriendData(sessionId, VerifyType.DIRECT_ADD, "");
        NIMClient.getService(FriendService.class).addFriend(addFriendData).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                if(code == 408){
                    ToastHelper.show(R.string.network_is_not_available);
                }else{
                    ToastHelper.show("on failed:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void goRequest() {
    }

    /**
     * Each initFetchLoadListener call creates one loader, and its constructor starts the first
     * query. direction records the latest query, so anchor() knows which end of items to use and
     * the shared callback knows which adapter end to finish.
     */
    private class MessageLoader implements BaseFetchLoadAdapter.RequestLoadMoreListener, BaseFetchLoadAdapter.RequestFetchMoreListener {

        private IMMessage anchor;
        private boolean remote;

        /**
         * Page size for every query. A page shorter than this marks that end of the history as
         * exhausted.
         */
        private int loadMsgCount = NimUIKitImpl.getOptions().messageCountLoadOnce;
        private QueryDirectionEnum direction = null;
        /**
         * True until the first page is processed. It enables duplicate removal, anchor insertion,
         * the scroll to bottom and sending the read receipt.
         */
        private boolean firstLoad = true;

        public MessageLoader(IMMessage anchor, boolean remote) {
            this.anchor = anchor;
            this.remote = remote;

            // A remote loader pulls from the server. A local loader without an anchor loads older
            // history, and one with an anchor loads the messages after it.
            if (remote) {
                loadFromRemote();
            } else {
                if (anchor == null) {
                    loadFromLocal(QueryDirectionEnum.QUERY_OLD);
                    // Set after the call so that the first loadFromLocal is not blocked by its own
                    // flag. Further local loads wait until the callback clears it.
                    mIsInitFetchingLocal = true;
                } else {
                    loadAnchorContext();
                }
            }
        }

        /**
         * Queries newer messages after the anchor and uses its own callback instead of the shared
         * one. A failure leaves the list unchanged.
         */
        private void loadAnchorContext() {
            direction = QueryDirectionEnum.QUERY_NEW;
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(anchor(), direction, loadMsgCount, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                            if (code == ResponseCode.RES_SUCCESS && exception == null) {
                                onAnchorContextMessageLoaded(messages);
                            }
                        }
                    });
        }

        /**
         * Returns early while the first local query is still running. Otherwise it records the
         * direction and queries one page from anchor().
         */
        private void loadFromLocal(QueryDirectionEnum direction) {
            if (mIsInitFetchingLocal) {
                return;
            }
            this.direction = direction;

            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(anchor(), direction, loadMsgCount, true)
                    .setCallback(callback);
        }

        /**
         * Always fetches older pages. The shared callback therefore reports a failure through
         * fetchMoreFailed.
         */
        private void loadFromRemote() {
            direction = QueryDirectionEnum.QUERY_OLD;

            // pull a long time ago if there is no items.
            NIMClient.getService(MsgService.class)
                    .pullMessageHistory(anchor(), loadMsgCount, true, persistClear)
                    .setCallback(callback);
        }

        /**
         * With an empty list, the given anchor is used, or a placeholder from createEmptyMessage
         * when there is none. Otherwise newer queries start from the last item and older ones from
         * the first; with 20 items, an older fetch anchors at items.get(0).
         */
        private IMMessage anchor() {
            if (items.size() == 0) {
                return anchor == null ? MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0) : anchor;
            } else {
                int index = direction == QueryDirectionEnum.QUERY_NEW ? items.size() - 1 : 0;
                return items.get(index);
            }
        }


        /**
         * Turns one page into adapter updates. For example, with a page size of 20, receiving 13
         * messages sets noMoreMsg, so that end is marked finished instead of completed.
         */
        private void onMessageLoaded(List<IMMessage> messages) {
            if (messages == null) {
                return;
            }
            final boolean first = firstLoad;
            final boolean noMoreMsg = messages.size() < loadMsgCount;
            if (remote) {
                // Remote pages are reversed before they are merged, so they follow the same order
                // as local ones.
                Collections.reverse(messages); // logical.
            }

            // On the first load, any message already shown, such as one sent before history
            // arrived, is removed from the adapter by index, so the copy from history takes its
            // place.
            if (firstLoad && items.size() > 0) {
                for (IMMessage msg : messages) {  // 去掉重复数据
                    int index = 0;
                    for (IMMessage exsitMsg : items) {
                        if (exsitMsg.isTheSame(msg)) {
                            adapter.remove(index);
                            break;
                        }
                        ++index;
                    }
                }
            }

            // The anchor is added after the older page, so it appears below it.
            if (firstLoad && anchor != null) {
                messages.add(anchor);  // 加入 anchor
            }

            // data is a merged copy used only for time labels and receipts. The adapter receives
            // just the new page through the fetch or load calls below.
            final List<IMMessage> data = new ArrayList<>(items);
            final boolean isDownLoad = direction == QueryDirectionEnum.QUERY_NEW ? true : false;
            if (isDownLoad) {
                data.addAll(messages);
            } else {
                data.addAll(0, messages);
            }
            adapter.updateShowTimeItem(data, true, first);
            // update receipt
            updateReceipt(data);

            if (isDownLoad) {
                if (noMoreMsg) {
                    adapter.loadMoreEnd(messages, true);
                } else {
                    adapter.loadMoreComplete(messages);
                }
            } else {
                if (noMoreMsg) {
                    adapter.fetchMoreEnd(messages, true);
                } else {
                    adapter.fetchMoreComplete(messages);
                }
            }

            // Only after the first page: jumps to the newest position and sends the read receipt.
            if (firstLoad) {
                mBinding.recyclerView.scrollToPosition(adapter.getBottomDataPosition());
                ChatUtils.getInstance(ChatActivity.this).sendReceipt();
            }

            firstLoad = false;

        }

        /**
         * data and anchorContext are the same list, so the anchor inserted at index 0 also reaches
         * appendData. origSize is taken before the insert, so the anchor does not count towards
         * the page-size test.
         */
        private void onAnchorContextMessageLoaded(List<IMMessage> anchorContext) {

            if (anchorContext == null) {
                return;
            }
            if (remote) {
                Collections.reverse(anchorContext); // logical.
            }

            final boolean noMoreData = anchorContext.size() < loadMsgCount;
            final List<IMMessage> data = anchorContext;

            int origSize = data.size();

            // add anchor
            if (firstLoad && anchor != null) {
                data.add(0, anchor);
            }

            adapter.updateShowTimeItem(data, true, firstLoad);
            // update receipt
            updateReceipt(data);

            // add data operation
            if (noMoreData && origSize < loadMsgCount) {
                adapter.loadMoreEnd(data, true);
            } else {
                // all new message
                adapter.appendData(anchorContext);
            }

            firstLoad = false;
        }


        /**
         * Clears mIsInitFetchingLocal on every result, failures included, so later local fetches
         * are not blocked. On failure, direction decides whether the top fetch or the bottom load
         * is marked failed.
         */
        private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                mIsInitFetchingLocal = false;
                if (code == ResponseCode.RES_SUCCESS && exception == null) {
                    if (messages != null) {
                        onMessageLoaded(messages);
                    }
                } else {
                    if (direction == QueryDirectionEnum.QUERY_OLD) {
                        adapter.fetchMoreFailed();
                    }
                    else if (direction == QueryDirectionEnum.QUERY_NEW) {
                        adapter.loadMoreFail();
                    }
                }
            }
        };

        /**
         * Pull at the top for older messages, from the server or the local store depending on
         * remote.
         */
        @Override
        public void onFetchMoreRequested() {
            if (remote) {
                loadFromRemote();
            } else {
                loadFromLocal(QueryDirectionEnum.QUERY_OLD);
            }
        }

        /**
         * Remote loaders never load newer pages; local ones query after the last item.
         */
        @Override
        public void onLoadMoreRequested() {
            if (remote) {
                // do nothing
            } else {
                loadFromLocal(QueryDirectionEnum.QUERY_NEW);
            }
        }
    }

    /**
     * Handles taps on a message's failure marker and long presses, which build the per-message
     * action menu.
     */
    private class MsgItemEventListener extends MsgAdapter.BaseViewHolderEventListener {

        /**
         * Outgoing messages with status fail are resent. Outgoing file messages that are not
         * failed offer a re-download only when both path and thumbnail are empty. Other outgoing
         * messages are resent, and incoming ones always get the re-download prompt.
         */
        @Override
        public void onFailedBtnClick(final IMMessage message) {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                // 发送失败，直接重发，并将状态置为发送中
                if (message.getStatus() == MsgStatusEnum.fail) {
                    resendMessage(message);
                } else if (message.getAttachment() instanceof FileAttachment) {
                    FileAttachment attachment = (FileAttachment) message.getAttachment();
                    if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
                        showReDownloadConfirmDlg(message);
                    }
                } else {
                    resendMessage(message);
                }
            } else {
                // 弹出对话框
                showReDownloadConfirmDlg(message);
            }
        }

        @Override
        public void onFooterClick(IMMessage message) {

        }

        /**
         * Returns true so the long press is consumed after the menu opens.
         */
        @Override
        public boolean onViewHolderLongClick(View clickView, View viewHolder, IMMessage item) {
            showLongClickAction(item);
            return true;
        }

        /**
         * OK starts an attachment download, but only for file attachments. Cancel does nothing.
         */
        private void showReDownloadConfirmDlg(final IMMessage message) {
            EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doOkAction() {
                    if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                        NIMClient.getService(MsgService.class).downloadAttachment(message, true);
                    }
                }

                @Override
                public void doCancelAction() {

                }
            };
            EasyAlertDialogHelper.createOkCancelDiolag(ChatActivity.this, null,
                    getString(R.string.repeat_download_message), true, listener).show();
        }

        /**
         * When the message is in the list, it is marked sending, deleted from history and the
         * list, then appended again at the bottom. The SDK resend runs whether or not it was
         * found.
         */
        private void resendMessage(IMMessage message) {
            int index = ChatUtils.getItemIndex(message.getUuid(), items);
            if (index >= 0 && index < items.size()) {
                IMMessage item = items.get(index);
                item.setStatus(MsgStatusEnum.sending);
                deleteItem(item, true);
                onMsgSend(item);
            }

            NIMClient.getService(MsgService.class).sendMessage(message, true);
        }

        /**
         * Logs the message's uuid, content, server id and callback extension before building the
         * menu.
         */
        private void showLongClickAction(final IMMessage item) {

            NimLog.i(TAG, String.format("msg long clicked: {uuid: %s, content: %s, serverId: %s, callbackExt: %s}",
                    item.getUuid(), item.getContent(), item.getServerId(), item.getCallbackExtension()));

            onNormalLongClick(item);
        }

        private void onNormalLongClick(IMMessage item) {
            // Each long press builds a new dialog that closes on Back or on an outside tap.
            CustomAlertDialog alertDialog = new CustomAlertDialog(ChatActivity.this);
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            prepareDialogItems(item, alertDialog);
            alertDialog.show();
        }

        /**
         * Stops any voice playback first. Items appear in the order added: earpiece toggle,
         * resend, copy, revoke, delete, cancel upload. Each helper adds its item only when its own
         * conditions hold.
         */
        private void prepareDialogItems(IMMessage item, CustomAlertDialog alertDialog) {
            MsgTypeEnum msgType = item.getMsgType();

            MessageAudioControl.getInstance(ChatActivity.this).stopAudio();

            // ear phone mode
            longClickItemEarPhoneMode(alertDialog, msgType);
            // resend
            longClickItemResend(item, alertDialog);
            // copy to clipboard
            longClickItemCopy(item, alertDialog, msgType);
            // revoke
            if (enableRevokeButton(item)) {
                longClickRevokeMsg(item, alertDialog);
            }
            // delete
            longClickItemDelete(item, alertDialog);

            if (!NimUIKitImpl.getMsgForwardFilter().shouldIgnore(item) && !recordOnly) {
            }
            // cancel upload
            longClickItemCancelUpload(item, alertDialog);
        }

        /**
         * 撤回消息
         */
        private boolean enableRevokeButton(IMMessage item) {
            // 只有发送成功的消息才能撤回
            if (item.getStatus() != MsgStatusEnum.success || NimUIKitImpl.getMsgRevokeFilter().shouldIgnore(item)
                    || recordOnly) {
                return false;
            }

            if (item.getDirect() == MsgDirectionEnum.Out) {
                // 这里写死true
                return true;
            }

            // 群组管理员是否能撤回
            boolean enableManagerRevoke = false;
            // Incoming messages can be revoked only in team sessions with manager revoke enabled,
            // and only when the current account is the team's owner or a manager. Incoming P2P
            // messages always get false here.
            if (NimUIKit.getOptions().enableTeamManagerRevokeMsg && item.getSessionType() == SessionTypeEnum.Team) {
                TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(item.getSessionId(), NimUIKit.getAccount());
                if (teamMember != null && (teamMember.getType() == TeamMemberType.Owner || teamMember.getType() == TeamMemberType.Manager)) {
                    enableManagerRevoke = true;
                }
            }
            return enableManagerRevoke;
        }

        /**
         * Only failed messages get the resend item, and resending asks for confirmation first.
         */
        private void longClickItemResend(final IMMessage item, CustomAlertDialog alertDialog) {
            if (item.getStatus() != MsgStatusEnum.fail) {
                return;
            }
            alertDialog.addItem(getString(R.string.repeat_send_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    onResendMessageItem(item);
                }
            });
        }
        /**
         * Shows the confirmation only if the message is still in the list, since resendMessage
         * moves it by index.
         */
        private void onResendMessageItem(final IMMessage item) {
            int index = ChatUtils.getItemIndex(item.getUuid(), items);
            if (index >= 0) {
                showResendConfirm(item);
            }
        }
        private void showResendConfirm(final IMMessage message) {
            EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doOkAction() {
                    resendMessage(message);
                }

                @Override
                public void doCancelAction() {

                }
            };
            EasyAlertDialogHelper.createOkCancelDiolag(ChatActivity.this, null, getString(R.string.repeat_send_message),
                    true, listener).show();
        }
        /**
         * Offers copy for text messages and for robot messages whose attachment was not sent by
         * the robot. It copies the message content string.
         */
        private void longClickItemCopy(final IMMessage item, CustomAlertDialog alertDialog, MsgTypeEnum msgType) {
            if (msgType == MsgTypeEnum.text || (msgType == MsgTypeEnum.robot
                    && item.getAttachment() != null && !((RobotAttachment) item.getAttachment()).isRobotSend())) {
                alertDialog.addItem(getString(R.string.copy_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        onCopyMessageItem(item);
                    }
                });
            }
        }

        private void onCopyMessageItem(IMMessage item) {
            ClipboardUtil.clipboardCopyText(ChatActivity.this, item.getContent());
        }
        /**
         * Hidden in read-only mode. Otherwise it deletes locally and relocates time labels.
         */
        private void longClickItemDelete(final IMMessage selectedItem, CustomAlertDialog alertDialog) {
            if (recordOnly) {
                return;
            }
            alertDialog.addItem(getString(R.string.delete_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    deleteItem(selectedItem, true);
                }
            });
        }
        /**
         * Only audio messages qualify. Both direction checks need the attachment to be
         * transferred, so any audio message whose file is fully transferred gets the item.
         */
        private void longClickItemVoidToText(final IMMessage item, CustomAlertDialog alertDialog, MsgTypeEnum msgType) {
            if (msgType != MsgTypeEnum.audio) {
                return;
            }

            if (item.getDirect() == MsgDirectionEnum.In && item.getAttachStatus() != AttachStatusEnum.transferred) {
                return;
            }

            if (item.getDirect() == MsgDirectionEnum.Out && item.getAttachStatus() != AttachStatusEnum.transferred) {
                return;
            }

            alertDialog.addItem(getString(R.string.voice_to_text), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    onVoiceToText(item);
                }
            });
        }
        /**
         * Creates the converter on first use. An incoming voice message not yet read is marked
         * read, saved, and the whole list is refreshed.
         */
        private void onVoiceToText(IMMessage item) {
            if (voiceTrans == null) {
                voiceTrans = new VoiceTrans(ChatActivity.this);
            }
            voiceTrans.voiceToText(item);

            // 刷新界面
            if (item.getDirect() == MsgDirectionEnum.In && item.getStatus() != MsgStatusEnum.read) {
                item.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(item);
                adapter.notifyDataSetChanged();
            }
        }
        /**
         * The label offers the opposite of the current mode. Tapping it shows the label as a
         * toast, then flips the mode and saves it.
         */
        private void longClickItemEarPhoneMode(CustomAlertDialog alertDialog, MsgTypeEnum msgType) {
            if (msgType != MsgTypeEnum.audio) {
                return;
            }

            String switchEarPhone;
            if (com.netease.nim.uikit.business.preference.UserPreferences.isEarPhoneModeEnable()) {
                switchEarPhone = "切换成扬声器播放";
            } else {
                switchEarPhone = "切换成听筒播放";
            }

            final String finalContent = switchEarPhone;
            alertDialog.addItem(switchEarPhone, new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    com.netease.nim.uikit.common.ToastHelper.showToast(ChatActivity.this, finalContent);
                    setEarPhoneMode(!com.netease.nim.uikit.business.preference.UserPreferences.isEarPhoneModeEnable(), true);
                }
            });
        }
        /**
         * Keeps the message in forwardMessage and opens a single-choice buddy picker with request
         * code 0x01, whose result onActivityResult handles as case 1.
         */
        private void longClickItemForwardToPerson(final IMMessage item, CustomAlertDialog alertDialog) {
            alertDialog.addItem(getString(R.string.forward_to_person), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    forwardMessage = item;
                    ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                    option.title = "选择转发的人";
                    option.type = ContactSelectActivity.ContactSelectType.BUDDY;
                    option.multi = false;
                    option.maxSelectNum = 1;
                    NimUIKit.startContactSelector(ChatActivity.this, option, 0x01);
                }

            });
        }

        private void longClickItemMultipleSelection(final IMMessage selectedItem, CustomAlertDialog alertDialog) {
            alertDialog.addItem(getString(R.string.multiple_selection), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        if (selectedItem.isTheSame(items.get(i))) {
                            break;
                        }
                    }
                }

            });
        }
        /**
         * Deletes through the server first. The row is removed locally only on success, and a
         * failure shows a toast with the code.
         */
        private void longClickItemDeleteMsgSelf(final IMMessage selectedItem, CustomAlertDialog alertDialog) {
            if (recordOnly) {
                return;
            }
            alertDialog.addItem(getString(R.string.delete_msg_self), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    NIMClient.getService(MsgService.class)
                            .deleteMsgSelf(selectedItem, "").setCallback(new RequestCallback<Long>() {
                        @Override
                        public void onSuccess(Long param) {
                            deleteItem(selectedItem, true);
                        }

                        @Override
                        public void onFailed(int code) {
                            com.netease.nim.uikit.common.ToastHelper.showToast(NimUIKit.getContext(), getString(R.string.delete_msg_self_failed)
                                    + ", code=" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            NimLog.i("delete msg self", exception.getMessage());
                        }
                    });
                }

            });
        }

        /**
         * Checks the network before revoking and adds the provider's push payload when a provider
         * exists. On success the row is removed without relocating time and MessageHelper records
         * the revoke; RES_OVERDUE shows the too-late message.
         */
        private void longClickRevokeMsg(final IMMessage item, CustomAlertDialog alertDialog) {
            alertDialog.addItem(getString(R.string.withdrawn_msg), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    if (!NetworkUtil.isNetAvailable(ChatActivity.this)) {
                        com.netease.nim.uikit.common.ToastHelper.showToast(ChatActivity.this, R.string.network_is_not_available);
                        return;
                    }

                    CustomPushContentProvider pushProvider = NimUIKitImpl.getCustomPushContentProvider();
                    Map<String, Object> pushPayload = null;
                    if (pushProvider != null) {
                        pushPayload = pushProvider.getPushPayload(item);
                    }

                    NIMClient.getService(MsgService.class).revokeMessageEx(item, "撤回一条消息", pushPayload).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            deleteItem(item, false);
                            MessageHelper.getInstance().onRevokeMessage(item, NimUIKit.getAccount());
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == ResponseCode.RES_OVERDUE) {
                                com.netease.nim.uikit.common.ToastHelper.showToast(ChatActivity.this, R.string.revoke_failed);
                            } else {
                                com.netease.nim.uikit.common.ToastHelper.showToast(ChatActivity.this, "revoke msg failed, code:" + code);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }

            });
        }
        /**
         * Offered only for outgoing file messages whose attachment is still transferring and whose
         * status is sending. Any other case adds nothing.
         */
        private void longClickItemCancelUpload(final IMMessage selectedItem, CustomAlertDialog alertDialog) {
            if (selectedItem.getDirect() != MsgDirectionEnum.Out) {
                return;
            }

            MsgAttachment attachment = selectedItem.getAttachment();

            if (attachment == null || !(attachment instanceof FileAttachment)) {
                return;
            } else if (selectedItem.getAttachStatus() != AttachStatusEnum.transferring) {
                return;
            } else if (selectedItem.getStatus() != MsgStatusEnum.sending) {
                return;
            }

            alertDialog.addItem("取消上传", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    NIMClient.getService(MsgService.class).cancelUploadAttachment(selectedItem);
                }

            });

        }

    }


}
