/*
 * Shows a swing in a Unity 3D view, with the swing's figures in overlay text, while a Bluetooth
 * sensor streams packets. The BLE service's broadcasts reach gattUpdateRecevice, which passes raw
 * payloads to handler. A type 1 packet becomes an ActionDetailBean through initActionDetail, other
 * sample packets become ActionTrailBean rows through initActionTrail, and a type -1 packet sends
 * the buffered trail to Unity through u3dSingle. Beans accumulate in mDetailBeen and mTrailBeen
 * until saveDataToRealm writes them, which each click handler and QuitUnity do before clearData
 * and before onPause empties both lists. onResume replays the swing stored under the time_temp key
 * and fills the bat panel from the cached lid.
 */
package com.zalriro.smashbaseball.ui.activity.threed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zalriro.smashbaseball.MainActivity;
import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.app.CLApplication;
import com.zalriro.smashbaseball.ui.beans.ActionDetailBean;
import com.zalriro.smashbaseball.ui.beans.ActionTrailBean;
import com.zalriro.smashbaseball.ui.beans.BatListBean;
import com.zalriro.smashbaseball.ui.beans.Unity3DSingleModelBean;
import com.zalriro.tools.base.BaseActivity;
import com.zalriro.tools.ble.BleManager;
import com.zalriro.tools.cache.ACache;
import com.zalriro.tools.cache.InterProcessSharedPreferences;
import com.zalriro.tools.common.UUIDS;
import com.zalriro.tools.palysound.PlaySound;
import com.zalriro.tools.utils.ActivitySwitcher;
import com.zalriro.tools.utils.DataUtils;
import com.zalriro.tools.utils.MathUtils;
import com.zalriro.tools.utils.ObjectUtils;
import com.zalriro.tools.utils.TimeUtils;
import com.zalriro.tools.utils.UIUtils;
import com.zalriro.tools.view.textviews.FontTextView;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unity3d.player.UnityPlayer;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ThreeDActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Action names for the broadcasts sent by clearData and sendData; CLEAR_DATA and SEND_DATA are
     * the extra keys under which each broadcast carries its byte packet.
     */
    public static final String ACTION_CLEAR_DATA = "CLEAR_DATA";
    public static final String ACTION_SEND_DATA = "SEND_DATA";
    public static final String CLEAR_DATA = "CLEAR";
    public static final String SEND_DATA = "DATA";
    @Bind(R.id.parent_layout)
    FrameLayout parentLayout;
    @Bind(R.id.toolbar_left)
    Button toolbarLeft;
    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    Button toolbarRight;
    @Bind(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @Bind(R.id.iv_other_icon)
    ImageView ivOtherIcon;
    @Bind(R.id.ll_right_image)
    LinearLayout llRightImage;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.ll_right_image_sencond)
    LinearLayout llRightImageSencond;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_re_connecting)
    TextView tvReConnecting;
    @Bind(R.id.toolbar_right_ll_withtv)
    LinearLayout toolbarRightLlWithtv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_ball_child)
    ImageView ivBallChild;
    @Bind(R.id.tv_ball_child_length)
    TextView tvBallChildLength;
    @Bind(R.id.tv_ball_child_weight)
    TextView tvBallChildWeight;
    @Bind(R.id.tv_ball_child_name)
    TextView tvBallChildName;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.rl_ball)
    RelativeLayout rlBall;
    @Bind(R.id.iv_threed_play)
    ImageView ivThreedPlay;
    @Bind(R.id.tv_swing_speed)
    TextView tvSwingSpeed;
    @Bind(R.id.ftv_target)
    FontTextView ftvTarget;
    @Bind(R.id.rl_swing_speed)
    RelativeLayout rlSwingSpeed;
    @Bind(R.id.tv_time_to_contact)
    TextView tvTimeToContact;
    @Bind(R.id.ftv_bat_time)
    FontTextView ftvBatTime;
    @Bind(R.id.rl_time_to_contact)
    RelativeLayout rlTimeToContact;
    @Bind(R.id.tv_vertical_bat_angel)
    TextView tvVerticalBatAngel;
    @Bind(R.id.ftv_impact_angle)
    FontTextView ftvImpactAngle;
    @Bind(R.id.rl_impact_angle)
    RelativeLayout rlImpactAngle;
    @Bind(R.id.tv_bat_pat_angle)
    TextView tvBatPatAngle;
    @Bind(R.id.ftv_bat_pat_angle)
    FontTextView ftvBatPatAngle;
    @Bind(R.id.rl_bat_path_angle)
    RelativeLayout rlBatPathAngle;
    @Bind(R.id.activity_three_d)
    LinearLayout activityThreeD;
    @Bind(R.id.ll_threed_bottom)
    LinearLayout llThreedBottom;
    /**
     * Created in initUnity and placed full size into parentLayout; its touch listener, set in
     * initView, toggles the bottom figures panel.
     */
    private UnityPlayer m_UnityPlayer;
    /**
     * Name of the Unity object that every UnitySendMessage call in this activity addresses.
     */
    private String UnityMsgReceiver = "MsgReceiver";
    private Realm mRealm;
    private InterProcessSharedPreferences interProcessSharedPreferences;
    private AnimationDrawable animationDrawable;
    private String curDay;
    public MediaPlayer mp;//音频控件
    private PlaySound playSound;
    /**
     * Read by initActionDetail before each spoken speed; switchSound flips it together with the
     * toolbar icon.
     */
    private boolean isMediaopen = true;
    protected int index = 0;
    /**
     * size and thewitch hold the swing time and beat time of the latest summary, set by
     * initActionDetail or get3Ddata and passed to u3dSingle when a trail ends.
     */
    private int size = 0;
    private int thewitch = 0;
    /**
     * Trail samples of the current swing only: emptied on each summary packet and sent to Unity on
     * the end packet. mTrailBeen receives the same samples but keeps them until onPause, so
     * saveDataToRealm can store them.
     */
    List<ActionTrailBean> trailBeen = new ArrayList<>();
    protected int i = 0;
    /**
     * Timestamp of the latest summary packet; initActionTrail stamps each following sample with
     * it, which is how get3Ddata later finds a swing's trail through timeStemp.
     */
    private long detailTimeStamp;
    private List<ActionDetailBean> mDetailBeen = new ArrayList<>();
    private List<ActionTrailBean> mTrailBeen = new ArrayList<>();
    //创建Gson对象
    private Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Used only by saveDataToRealm; fields whose declaring class is RealmObject itself are
            // skipped, so the JSON holds only the beans' own fields for Realm's fromJson methods.
            return f.getDeclaringClass().equals(RealmObject.class); //排除不需要的类型
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    private boolean isBleState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_d);
        initView();

    }

    /**
     * Order matters here: ButterKnife.bind must run before initUnity, which adds the Unity view to
     * parentLayout, and mRealm must be open before onResume queries it.
     */
    public void initView() {
        interProcessSharedPreferences = InterProcessSharedPreferences.getInstance(getApplication());
        this.setTheme(R.style.AppTheme);
        ButterKnife.bind(this);
        mRealm = Realm.getDefaultInstance();
        initUnity();
        registerReceiver();
        curDay = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd"));
        tvRight.setVisibility(View.GONE);
        ivIcon.setVisibility(View.VISIBLE);
        llRightImage.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(R.drawable.device_unconnect_anim);
        toolbarLeft.setBackgroundResource(R.drawable.close);
        toolbarTitle.setText(R.string.train_main_title);
        ivOtherIcon.setImageResource(R.drawable.ic_calendar);
        toolbarLeftText.setVisibility(View.VISIBLE);
        toolbarLeftText.setBackgroundResource(R.drawable.sound_on);
        toolbarLeftText.setClickable(true);
        toolbarLeftText.setEnabled(true);
        toolbarLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSound();
            }
        });
        llToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuitUnity();
            }
        });
        // On ACTION_UP the bottom figures panel flips between visible and gone; returning false
        // leaves the event unconsumed, so the Unity view still handles the touch.
        m_UnityPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (llThreedBottom.getVisibility() == View.VISIBLE) {
                            llThreedBottom.setVisibility(View.GONE);
                        } else {
                            llThreedBottom.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });
        //播放音频的类对象
        mp = new MediaPlayer();
        // mp is shared with PlaySound and reports completion back to this activity's onCompletion;
        // it is released in onDestroy.
        mp.setOnCompletionListener(this);
        playSound = new PlaySound(mp, this);

    }

    /**
     * 打开关闭音频
     */
    private void switchSound() {
        // true means sound on: the icon switches to sound_off and the flag becomes false, so the
        // next summary packet plays nothing.
        if (isMediaopen) {
            toolbarLeftText.setBackgroundResource(R.drawable.sound_off);
        } else {
            toolbarLeftText.setBackgroundResource(R.drawable.sound_on);

        }
        isMediaopen = !isMediaopen;
    }

    @OnClick({R.id.rl_ball, R.id.ll_right_image, R.id.ll_right_image_sencond})
    public void onClick(View view) {
        // Each branch saves and clears before leaving, because navigating away triggers onPause,
        // which empties the unsaved bean lists.
        switch (view.getId()) {
            case R.id.rl_ball:
                saveDataToRealm();
                clearData();
                ActivitySwitcher.goBallListAct(this);
                break;
            case R.id.ll_right_image:
                saveDataToRealm();
                clearData();
                // Stores threed under data_INTENT_TAG in the inter-process preferences before
                // opening history; the value travels there rather than as an intent extra.
                interProcessSharedPreferences.putString("data_INTENT_TAG", "threed");
                ActivitySwitcher.goHistoryRecord(this);
                break;
            case R.id.ll_right_image_sencond:
                saveDataToRealm();
                clearData();
                ActivitySwitcher.goBleCtrl(this);
                break;
        }
    }

    private void initUnity() {
        m_UnityPlayer = new UnityPlayer(this);
        // Reads gles_mode from the player's settings, defaulting to 1, and starts the player with
        // true-colour 8888 turned off.
        int glesMode = m_UnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        m_UnityPlayer.init(glesMode, trueColor8888);
        // Sends language 1 to Unity after one second, and only when the app's isChinese check is
        // false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CLApplication.getAppContext().isChinese()) {
                    UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSetLanguage", "1");
                }
            }
        }, 1000);
        if (this.getParent() != null) {
            parentLayout.removeAllViews();
        }
        parentLayout.removeAllViews();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the Unity view beneath any other child of the frame; MATCH_PARENT on both
        // axes fills it.
        parentLayout.addView(m_UnityPlayer.getView(), 0, lp);

        // The activity forwards no focus or resume events of its own to the player, so focus and
        // resume are given to it once here.
        m_UnityPlayer.windowFocusChanged(true);
        m_UnityPlayer.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key quits; repeats from holding the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            QuitUnity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackToFirstFragment() {

    }


    /**
     * Saves before clearing, so the lists reach Realm while still filled. CLEAR_TOP with
     * SINGLE_TOP brings back an existing MainActivity and removes the activities above it instead
     * of stacking a new one. The Unity player is quit before this activity finishes and
     * MainActivity starts.
     */
    void QuitUnity() {
        saveDataToRealm();
        clearData();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        m_UnityPlayer.quit();
        finish();
        startActivity(intent);
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // Runs after saveDataToRealm at every call site, so its isReal = false overrides the true
        // that the save sets; removing share_ble_state makes the next onResume start in the
        // disconnected look.
        interProcessSharedPreferences.remove("time_temp");
        interProcessSharedPreferences.remove("share_ble_state");
        CLApplication.getAppContext().isReal = false;

        // Broadcasts the DataUtils packet built for command 0x03 under ACTION_CLEAR_DATA.
        byte[] clearData = DataUtils.getDataToSend((byte) 0x03);
        Intent intent = new Intent(ACTION_CLEAR_DATA);
        intent.putExtra(CLEAR_DATA, clearData);
        sendBroadcast(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion is handed back to PlaySound, which was built around this same MediaPlayer in
        // initView.
        playSound.playSoundComletion();
    }

    void unitySendMessage(String func_name, String _data) {
        UnityPlayer.UnitySendMessage(UnityMsgReceiver, func_name, _data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an empty practice message first; get3Ddata below may then send the stored swing's
        // data under the same function name.
        unitySendMessage("U3dGetPracticeData", "");
        // Trail display settings go three seconds later: a maximum speed of 250, key points shown,
        // and three colour entries, each a comma list of five numbers starting with 0, 1 or 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSetTrailMaxSpeed", "250");
                UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSingleShowKeyPoint", "true");
                UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSetTrailSpeedColor", "0,0,255,240,255");
                UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSetTrailSpeedColor", "1,217,255,16,255");
                UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSetTrailSpeedColor", "2,255,86,0,255");
            }
        }, 3000);
        get3Ddata();
        isBleState = interProcessSharedPreferences.getBoolean("share_ble_state", false);
        interProcessSharedPreferences.getBoolean("is_first", true);
        // Shows the stored swing's figures when a summary bean exists for the time_temp timestamp;
        // onPause removes that key, so a record is only found when the key has been set again
        // since the last pause.
        ActionDetailBean realmResults = mRealm.where(ActionDetailBean.class).equalTo("timeStamp", interProcessSharedPreferences.getLong("time_temp", 152412)).findFirst();
        if (!ObjectUtils.isNullOrEmpty(realmResults)) {
            setData(realmResults);
        }
        if (isBleState) {
            setConnectedRightBtn();
        } else {
            LogUtils.e("setDis");
            setDisConnectedRightBtn();
        }
        CLApplication.getAppContext().initRealm().beginTransaction();
        CLApplication.getAppContext().initRealm().commitTransaction();
        // The cached lid selects the bat row by id; Integer.parseInt throws if the cached text is
        // not a whole number.
        if (!ObjectUtils.isNullOrEmpty(ACache.get(mContext).getAsString("lid"))) {
            BatListBean myBallBean = mRealm.where(BatListBean.class).equalTo("id", Integer.parseInt(ACache.get(mContext).getAsString("lid"))).findFirst();
            if (!ObjectUtils.isNullOrEmpty(myBallBean)) {
                String materialStr = "";
                int materialIcon = 0;
                // Material 1 shows wood, 2 shows metal, and anything else the other label; both
                // non-wood cases use the iron icon. getMaterial must not return null, or equals
                // throws.
                if (myBallBean.getMaterial().equals("1")) {
                    materialStr = UIUtils.getString(R.string.wood);
                    materialIcon = R.drawable.ic_wood;
                } else if (myBallBean.getMaterial().equals("2")) {
                    materialStr = UIUtils.getString(R.string.metal);
                    materialIcon = R.drawable.ic_iron;
                } else {
                    materialStr = UIUtils.getString(R.string.other);
                    materialIcon = R.drawable.ic_iron;
                }
                ivBallChild.setImageResource(materialIcon);
                tvBallChildName.setText(materialStr);
                tvBallChildLength.setText(UIUtils.getString(R.string.length) + ":" + myBallBean.getLength());
                tvBallChildWeight.setText(UIUtils.getString(R.string.weight) + ":" + myBallBean.getWeight());
            }
        } else {
            // Without a cached lid the panel shows fixed wood values, length 28 and weight 38, and
            // the bat table is not read.
            ivBallChild.setImageResource(R.drawable.ic_wood);
            tvBallChildName.setText(UIUtils.getString(R.string.wood));
            tvBallChildLength.setText(UIUtils.getString(R.string.length) + ":28");
            tvBallChildWeight.setText(UIUtils.getString(R.string.weight) + ":38");
        }
        // Broadcasts the 0x24 command packet on every resume; handler accepts only packets whose
        // second byte is also 0x24.
        sendData();


    }

    /**
     * Finds the summary stored under time_temp, using 12345 when the key is missing, and replays
     * it. Its swing time and beat time go into size and thewitch, and the trail rows whose
     * timeStemp matches go to u3dSingle.
     */
    private void get3Ddata() {
        CLApplication.getAppContext().initRealm().beginTransaction();

        mRealm.where(ActionTrailBean.class).findAll();
        CLApplication.getAppContext().initRealm().commitTransaction();
        final long tiem = interProcessSharedPreferences.getLong("time_temp", 12345);
        ActionDetailBean realmResults = mRealm.where(ActionDetailBean.class).equalTo("timeStamp", tiem).findFirst();
        if (!ObjectUtils.isNullOrEmpty(realmResults)) {

            if (realmResults.getSwingTime() == 0) {
                size = 0;
            } else {
                size = realmResults.getSwingTime();
            }
            if (realmResults.getBeatTime() == 0) {
                thewitch = 0;
            } else {
                thewitch = realmResults.getBeatTime();
            }
            LogUtils.d(tiem);
            RealmResults<ActionTrailBean> real = mRealm.where(ActionTrailBean.class).equalTo("timeStemp", tiem).findAll();
            if (!ObjectUtils.isNullOrEmpty(real)) {
                u3dSingle(real, size, thewitch);
            }
        }
    }

    /**
     * Builds the Unity payload from the samples in list order and sends it as JSON; every sample
     * of the list is considered, and an empty list sends nothing.
     */
    private void u3dSingle(List<ActionTrailBean> realResult, int size, final int theWitchs) {
        if (realResult.size() == 0) {
            return;
        }
        Unity3DSingleModelBean bean = new Unity3DSingleModelBean();
        Unity3DSingleModelBean.Info info = bean.new Info();
        info.data = new ArrayList<>();
        int flag;
        if (size != 0) {
            flag = Math.min(size, 55);
        } else {
            flag = realResult.size();
        }
        for (int i = 0; i < realResult.size(); i++) {
            ActionTrailBean temp = realResult.get(i);
            // A sample is dropped only when its ten values add up to exactly zero. Iwitch keeps
            // the sample's position in the input list, so dropped samples leave gaps: with three
            // samples and the middle one all zero, the payload holds Iwitch 0 and 2.
            float sum = temp.getAx() + temp.getAy() + temp.getAz() + temp.getQ0() + temp.getQ1() + temp.getQ2() + temp.getQ3() + temp.getGx() + temp.getGy() + temp.getGz();
            // skip empty samples
            if (!(sum == 0)) {
                Unity3DSingleModelBean.Info.Data dateBean = info.new Data();
                // The bean's Q0 to Q3 are sent under the payload names Q1 to Q4.
                dateBean.setQ1(Float.toString(temp.getQ0()));
                dateBean.setQ2(Float.toString(temp.getQ1()));
                dateBean.setQ3(Float.toString(temp.getQ2()));
                dateBean.setQ4(Float.toString(temp.getQ3()));
                dateBean.setGx(temp.getGx() + "");
                dateBean.setGy(temp.getGy() + "");
                dateBean.setGz(temp.getGz() + "");
                dateBean.setAx(temp.getAx() + "");
                dateBean.setAy(temp.getAy() + "");
                dateBean.setAz(temp.getAz() + "");
                dateBean.setIwitch(i + "");
                info.data.add(dateBean);
            }
        }
        unitySendMessage("U3dGetPracticeData", new Gson().toJson(info));

        // A beat time of zero hides the hit point after one second. Any other value shows the hit
        // point at once and, two seconds later, sends the beat time as the hit point argument; for
        // example, 25 is sent as "25".
        if (theWitchs == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSingleShowHideHitPoint", "false");
                }
            }, 1000);
        } else {
            UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSingleShowHideHitPoint", "true");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage(UnityMsgReceiver, "U3dSingleShowHitPoint", Integer.toString(theWitchs));
                }
            }, 2000);
            LogUtils.e(theWitchs);
        }

    }


    /**
     * Closes the Realm opened in initView, releases the MediaPlayer made there and unregisters the
     * receiver registered there. Each must be paired exactly once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
        mp.release();
        // Sends 0xff to the device through BleManager after the local Realm and player are
        // released.
        BleManager.getInstance().sendData((byte) 0xff);
        ungisterReceiver();

    }


    /**
     * Builds the packet for command 0x24 with DataUtils and broadcasts it under ACTION_SEND_DATA;
     * it is called from onResume and one second after the BLE services are discovered.
     */
    private void sendData() {
        byte[] senddata = DataUtils.getDataToSend((byte) 0x24);
        Intent intent = new Intent(ACTION_SEND_DATA);
        intent.putExtra(SEND_DATA, senddata);
        sendBroadcast(intent);

    }

    /**
     * Expects at least 18 bytes, which handler checks first. Byte 3 is the type, bytes 4-5 swing
     * speed, 6-7 beat speed, 8 swing time, 9 beat time, 10 and 11 the two angles, 12-15 the
     * timestamp and 16-17 an index, with each multi-byte value decoded by DataUtils.
     */
    private void initActionDetail(byte[] data) {
        final ActionDetailBean bean = new ActionDetailBean();
        bean.setType(DataUtils.extrackCount(data[3]) + "");
        bean.setSwingSpeed(DataUtils.extrackCount(data[4], data[5]));
        bean.setBeatSpeed(DataUtils.extrackCount(data[6], data[7]));
        bean.setSwingTime(DataUtils.extrackCount(data[8]));
        size = DataUtils.extrackCount(data[8]);
        thewitch = DataUtils.extrackCount(data[9]);
        bean.setBeatTime(thewitch);
        // Bytes are signed, so a raw 0xF6 gives -10.
        bean.setVerticalAngle(data[10]);
        bean.setAttachAngel(data[11]);
        detailTimeStamp = DataUtils.bytetoLong(data[12], data[13], data[14], data[15]);
        bean.setTimeStamp(detailTimeStamp);
        // The timestamp minus the current zone offset is turned into a date string, and its first
        // three dash-separated parts form the stored day.
        String sign = TimeUtils.unixTimeToBeijingDate(detailTimeStamp - TimeUtils.getCurrentTimeZone());
        String[] str = sign.split("-");
        String BeijingStampDay = str[0] + "-" + str[1] + "-" + str[2];
        bean.setCurrentDay(BeijingStampDay);
        bean.setIndex(DataUtils.extrackCount(data[16], data[17]));
        // Only swings whose formatted speed is at most 150 are kept for saving; faster ones are
        // still spoken and displayed.
        if (MathUtils.formatSpeed(bean.getSwingSpeed()) <= 150) {
            mDetailBeen.add(bean);
        }
        if (isMediaopen) {
            playSound.setPlaySoundData(String.valueOf(MathUtils.formatSpeed(bean.getSwingSpeed())));
        }
        setData(bean);
        index++;
    }

    private void setData(ActionDetailBean bean) {
        if (bean != null) {
            ftvTarget.setText(MathUtils.formatSpeed(bean.getSwingSpeed()) + "");
            // Beat time is divided by 100 before formatting to three places, so a stored 25
            // becomes 0.25 before MathUtils formats it.
            ftvBatTime.setText(MathUtils.formatString(bean.getBeatTime() / 100f, 3));
            ftvImpactAngle.setText(bean.getVerticalAngle() + "°");
            ftvBatPatAngle.setText(bean.getAttachAngel() + "°");
        }
    }

    /**
     * Needs at least 19 bytes, which handler checks. Bytes 3-6 are signed and divided by 100, so
     * 50 becomes 0.5 and -100 becomes -1.0. The next three pairs go through bytetoint unchanged,
     * and the last three pairs are divided by 6, so 600 becomes 100. Each sample goes to both
     * trail lists.
     */
    private void initActionTrail(byte[] data) {
        if (data[2] == -1) {
        }
        ActionTrailBean bean = new ActionTrailBean();
        bean.setTimeStemp(detailTimeStamp);
        bean.setQ0(data[3] / 100f);
        bean.setQ1(data[4] / 100f);
        bean.setQ2(data[5] / 100f);
        bean.setQ3(data[6] / 100f);
        bean.setGx(DataUtils.bytetoint(data[7], data[8]));
        bean.setGy(DataUtils.bytetoint(data[9], data[10]));
        bean.setGz(DataUtils.bytetoint(data[11], data[12]));
        bean.setAx(DataUtils.bytetoint(data[13], data[14]) / 6);
        bean.setAy(DataUtils.bytetoint(data[15], data[16]) / 6);
        bean.setAz(DataUtils.bytetoint(data[17], data[18]) / 6);
        mTrailBeen.add(bean);
        trailBeen.add(bean);
    }


    private void setDisConnectedRightBtn() {
        ivIcon.setImageResource(R.drawable.device_unconnect_anim);
        // The cast requires device_unconnect_anim to be an AnimationDrawable; the reference is
        // kept so setConnectedRightBtn can stop it.
        animationDrawable = (AnimationDrawable) ivIcon.getDrawable();
        animationDrawable.start();
    }

    /**
     * Same as setDisConnectedRightBtn, but also shows the reconnecting text, which
     * setConnectedRightBtn hides again.
     */
    private void setReConnectedRightBtn() {
        ivIcon.setImageResource(R.drawable.device_unconnect_anim);
        animationDrawable = (AnimationDrawable) ivIcon.getDrawable();
        animationDrawable.start();
        tvReConnecting.setVisibility(View.VISIBLE);
    }

    private void setConnectedRightBtn() {

        if (BleManager.cubicBLEDevice != null) {
        }
        ivIcon.setImageResource(R.drawable.ic_device_checked);

        // animationDrawable stays null until a disconnected state has been shown, so the stop is
        // guarded.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        tvReConnecting.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. Data payloads of exactly 20, 6 or 5 bytes go to handler as a
     * Message and other lengths are dropped; handler itself rejects packets too short for their
     * type.
     */
    private BroadcastReceiver gattUpdateRecevice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
                intent.getStringExtra("com.rfstar.kevin.service.characteristic");
                byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
                if (data == null) {
                    return;
                }
                if (data.length == 20) {
                    Message message = Message.obtain();
                    message.obj = data;
                    handler.sendMessage(message);
                }
                if (data.length == 6) {
                    Message message = Message.obtain();
                    message.obj = data;
                    handler.sendMessage(message);
                }
                if (data.length == 5) {
                    Message message = Message.obtain();
                    message.obj = data;
                    handler.sendMessage(message);
                }


            } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
                LogUtils.i("ble", "ACTION_GATT_DISCONNECTED");
                setReConnectedRightBtn();

            } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                if (BleManager.cubicBLEDevice != null && !TextUtils.isEmpty(BleManager.cubicBLEDevice.deviceName.trim())) {
                }

                // Enables notifications on the device's notify service and characteristic, then
                // repeats the sendData request one second later and switches the icon to
                // connected.
                if (BleManager.cubicBLEDevice != null) {
                    BleManager.cubicBLEDevice.setNotification(UUIDS.SUUID_NOTIFE, UUIDS.CUUID_NOTIFE, true);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendData();
                    }
                }, 1000);
                setConnectedRightBtn();

            }
        }
    };


    // packets start with 0xA8 0x24; data[2]: 1 = swing summary, -1 = end of trail, 2 = ignored, others = trail sample
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] data = (byte[]) msg.obj;
            // A packet is handled only with DataUtils.HEADER at index 0, 0x24 at index 1 and a
            // non-zero type at index 2. Type 1 needs 18 bytes and other sample types need 19, each
            // one more than the highest index its parser reads.
            if (data != null && data.length >= 3 && data[0] == DataUtils.HEADER && data[1] == 0x24 && data[2] != 0) {
                if (data[2] == 1) {
                    if (data.length < 18) {
                        return;
                    }
                    initActionDetail(data);
                    // Emptying trailBeen after the summary starts a new swing's buffer; mTrailBeen
                    // is left intact for saving.
                    trailBeen.clear();
                } else if (data[2] == -1) {
                    // On the end packet, the buffered samples go to Unity with the latest
                    // summary's swing and beat times.
                    u3dSingle(trailBeen, size, thewitch);
                } else if (data[2] == 2) {

                } else {
                    LogUtils.w("dataFragment", "3D数据");
                    if (data.length < 19) {
                        return;
                    }
                    initActionTrail(data);
                }

            }
        }
    };

    public void registerReceiver() {
        registerReceiver(gattUpdateRecevice, bleIntentFilter());
    }

    public void ungisterReceiver() {
        unregisterReceiver(gattUpdateRecevice);
    }

    /**
     * Registers six service actions, but onReceive acts only on the data, disconnect and
     * service-discovery broadcasts; the others arrive and are ignored.
     */
    protected IntentFilter bleIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rfstar.kevin.service.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.rfstar.kevin.service.RSSI");
        intentFilter.addAction("com.rfstar.kevin.service.ACTION_GATT_CONNECTING");
        return intentFilter;
    }

    @Override
    protected void onPause() {
        // Empties both unsaved lists and drops time_temp, so anything not written by
        // saveDataToRealm before pausing is lost, and onResume finds no stored swing unless the
        // key is set again.
        super.onPause();
        mDetailBeen.clear();
        mTrailBeen.clear();
        interProcessSharedPreferences.remove("time_temp");
        LogUtils.e("three_onPause");
    }

    /**
     * Writes both lists in one transaction: details through createOrUpdateAllFromJson, which
     * updates rows that share a primary key, and trail samples through createAllFromJson. The
     * lists are not cleared here; onPause does that. Inside the same transaction it also sends
     * 0x03 to the device and sets isReal.
     */
    public void saveDataToRealm() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                LogUtils.e("saveDataToRealm");
                realm.createOrUpdateAllFromJson(ActionDetailBean.class, gson.toJson(mDetailBeen));
                realm.createAllFromJson(ActionTrailBean.class, gson.toJson(mTrailBeen));
                BleManager.getInstance().sendData((byte) 0x03);
                CLApplication.getAppContext().isReal = true;
            }
        });
    }
}
