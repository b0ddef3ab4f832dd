/*
 * Drives the swing screen under Robolectric by feeding it byte packets as broadcasts. The tests
 * then check what it shows, speaks, stores in Realm, writes to the sensor and logs under the Unity
 * tag. Each test opens the screen through MainActivity's button and pushes packets with receive.
 * Timed behaviour is checked by idling the looper for set spans, and lifecycle effects by stepping
 * the ActivityController. The device set in setUp is shared with the activity through BleManager,
 * and its written and notifications records are cleared or read by index.
 */
package com.zalriro.smashbaseball.ui.activity.threed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rfstar.kevin.service.CubicBLEDevice;
import com.zalriro.smashbaseball.MainActivity;
import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.ui.activity.balllist.BallListActivity;
import com.zalriro.smashbaseball.ui.activity.ble.BleCtrlActivity;
import com.zalriro.smashbaseball.ui.activity.history.HistoryRecordActivity;
import com.zalriro.smashbaseball.ui.beans.ActionDetailBean;
import com.zalriro.smashbaseball.ui.beans.ActionTrailBean;
import com.zalriro.tools.ble.BleManager;
import com.zalriro.tools.common.UUIDS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ThreeDActivityTest {
    /**
     * Prefix for both the broadcast actions and the extra key that packets travel under.
     */
    private static final String SERVICE = "com.rfstar.kevin.service.";
    private final Context app = RuntimeEnvironment.getApplication();
    private CubicBLEDevice device;
    private ActivityController<ThreeDActivity> controller;
    private ThreeDActivity activity;

    @Before
    public void setUp() {
        // Every media clip reports a 200 ms duration with no preparation delay, so spoken digits
        // advance on a known schedule.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        device = new CubicBLEDevice("Bat sensor");
        // Set before any activity opens, so the screen talks to this device and the test can read
        // what it wrote.
        BleManager.cubicBLEDevice = device;
    }

    /** Opens the swing screen as the app does: through MainActivity's control. */
    private void open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_three_d).performClick();
        // Building from MainActivity's started intent gives the screen the same extras a real
        // click would, and idle(0) then runs the tasks posted during setup.
        controller = Robolectric.buildActivity(ThreeDActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits: 0xF6 becomes -10 and 755 becomes -13.
            data[i] = (byte) values[i];
        }
        return data;
    }

    /** A summary: speed in tenths of mph, beat time in hundredths of a second, time in seconds. */
    private static byte[] summary(int speed, int beatTime, long time) {
        // Speed is split big-endian into two bytes (755 gives 2 and 243) and time into four.
        // beatTime gets a single byte, so values over 255 wrap.
        return bytes(0xA8, 0x24, 0x01, 3, speed >> 8, speed, 0, 90, 30, beatTime, 0xF6, 12,
                (int) (time >> 24), (int) (time >> 16), (int) (time >> 8), (int) time, 0, 7, 0, 0);
    }

    private static byte[] sample(int q0) {
        // The q0 argument lands in the fourth byte, so sample(-100) stores 0x9C there.
        return bytes(0xA8, 0x24, 0x05, q0, 0x9C, 0, 10, 0xFF, 0xFE, 0, 3, 0, 4, 0, 60, 0xFF, 0xF4, 0, 6, 0);
    }

    private void broadcast(String action, byte[] data) {
        Intent intent = new Intent(SERVICE + action);
        intent.putExtra(SERVICE + "EXTRA_DATA", data);
        app.sendBroadcast(intent);
        // Broadcasts are queued, so idling delivers this one before the caller asserts.
        idle(0);
    }

    private void receive(byte[] data) {
        broadcast("ACTION_DATA_AVAILABLE", data);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resId(Drawable drawable) {
        // Works only for drawables loaded from a resource, whose shadow records that id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** What Unity was sent, as "object.method(argument)". */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        // Returns every message logged under the tag since the last ShadowLog.clear, so tests
        // clear the log to isolate the effects of one packet.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static JsonArray practiceData(List<String> messages) {
        String prefix = "MsgReceiver.U3dGetPracticeData(";
        for (String message : messages) {
            if (message.startsWith(prefix + "{")) {
                // Strips the prefix and the closing parenthesis to leave the JSON object. Only the
                // first message with an object argument is parsed, and null means none was sent.
                String json = message.substring(prefix.length(), message.length() - 1);
                return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data");
            }
        }
        return null;
    }

    private DataSource clip(int digit) {
        // Relies on num_0 to num_9 having consecutive raw resource ids, so num_0 + 7 names the
        // clip for digit 7.
        return DataSource.toDataSource(activity, Uri.parse("android.resource://" + app.getPackageName() + "/"
                + (R.raw.num_0 + digit)));
    }

    private static <T> List<T> stored(Class<T> clazz) {
        return (List<T>) Realm.getDefaultInstance().where((Class) clazz).findAll();
    }

    private static void store(Class<? extends io.realm.RealmObject> clazz, String json) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createAllFromJson(clazz, json);
        realm.commitTransaction();
    }

    private static android.content.SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("inter_process", Context.MODE_PRIVATE);
    }

    @Test
    public void summaryIsShownSpokenAndBufferedWhenAtMost150() {
        open();
        // 755 tenths of mph (75.5) shows as 76, beatTime 25 hundredths shows as 0.250, and 0xF6
        // read as a signed byte gives the -10° angle.
        receive(summary(755, 25, 1700000000L));
        assertEquals("76", text(R.id.ftv_target));
        assertEquals("0.250", text(R.id.ftv_bat_time));
        assertEquals("-10°", text(R.id.ftv_impact_angle));
        assertEquals("12°", text(R.id.ftv_bat_pat_angle));
        ShadowMediaPlayer player = shadowOf(activity.mp);
        // With 200 ms clips, the first digit is playing now and the second has started by 250 ms.
        assertEquals(clip(7), player.getDataSource());
        idle(250);
        assertEquals(clip(6), player.getDataSource());

        // 1505 tenths is 150.5, which is above 150, so it is displayed as 151 but not kept: the
        // back key saves only the first swing.
        receive(summary(1505, 25, 1700000100L));
        assertEquals("151", text(R.id.ftv_target));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        List<ActionDetailBean> saved = stored(ActionDetailBean.class);
        assertEquals(1, saved.size());
        assertEquals(755, saved.get(0).getSwingSpeed());
        // currentDay is read through Gson, so no getter is needed, and it must be a yyyy-MM-dd
        // date.
        String day = new Gson().toJsonTree(saved.get(0)).getAsJsonObject().get("currentDay").getAsString();
        assertTrue(day, day.matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void endOfTrailSendsTheSwingToUnityThenShowsOrHidesTheHitPoint() {
        open();
        receive(summary(700, 25, 1700000000L));
        receive(sample(50));
        receive(bytes(0xA8, 0x24, 0x05, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        receive(sample(-100));
        // Clearing here leaves only the messages caused by the end packet, so practiceData cannot
        // pick up an older upload.
        ShadowLog.clear();
        // A packet of type 0xFF ends the trail and sends the buffered samples as one
        // U3dGetPracticeData call.
        receive(bytes(0xA8, 0x24, 0xFF, 0, 0));
        JsonArray data = practiceData(unity());
        assertEquals(2, data.size());
        assertEquals("0.5", data.get(0).getAsJsonObject().get("q1").getAsString());
        assertEquals("-1.0", data.get(0).getAsJsonObject().get("q2").getAsString());
        assertEquals("-2", data.get(0).getAsJsonObject().get("gx").getAsString());
        assertEquals("-2", data.get(0).getAsJsonObject().get("ay").getAsString());
        assertEquals("2", data.get(1).getAsJsonObject().get("iwitch").getAsString());
        assertTrue(unity().contains("MsgReceiver.U3dSingleShowHideHitPoint(true)"));
        // The hit point carrying the summary's beatTime of 25 is sent only after a 2 s delay.
        idle(2000);
        assertTrue(unity().contains("MsgReceiver.U3dSingleShowHitPoint(25)"));

        // A beatTime of 0 instead hides the hit point, but only once 1 s has passed.
        receive(summary(700, 0, 1700000200L));
        receive(sample(20));
        ShadowLog.clear();
        // This end packet carries one extra byte and is still accepted.
        receive(bytes(0xA8, 0x24, 0xFF, 0, 0, 0));
        assertEquals(1, practiceData(unity()).size());
        assertFalse(unity().contains("MsgReceiver.U3dSingleShowHideHitPoint(false)"));
        idle(1000);
        assertTrue(unity().contains("MsgReceiver.U3dSingleShowHideHitPoint(false)"));
    }

    @Test
    public void packetsWithAnotherHeaderOrTooShortAreDropped() {
        open();
        byte[] otherHeader = summary(700, 25, 1700000000L);
        // Only the first byte differs, so the header check alone must reject this packet.
        otherHeader[0] = (byte) 0xA9;
        receive(otherHeader);
        // These six- and five-byte packets are shorter than the twenty bytes the helpers build,
        // and they are dropped.
        receive(bytes(0xA8, 0x24, 0x01, 3, 2, 0));
        receive(bytes(0xA8, 0x24, 0x05, 50, 50));
        assertEquals("--", text(R.id.ftv_target));
        ShadowLog.clear();
        receive(bytes(0xA8, 0x24, 0xFF, 0, 0));
        assertNull(practiceData(unity()));
    }

    @Test
    public void bleBroadcastsShowTheLinkAndStartTheSensor() {
        open();
        ImageView icon = (ImageView) activity.findViewById(R.id.iv_icon);
        broadcast("ACTION_GATT_DISCONNECTED", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_re_connecting).getVisibility());
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());

        // Cleared so that index 0 below is the write caused by this discovery.
        device.written.clear();
        broadcast("ACTION_GATT_SERVICES_DISCOVERED", null);
        // The device records notifications keyed as service/characteristic.
        assertEquals(true, device.notifications.get(UUIDS.SUUID_NOTIFE + "/" + UUIDS.CUUID_NOTIFE));
        assertEquals(R.drawable.ic_device_checked, resId(icon.getDrawable()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_re_connecting).getVisibility());
        // The start command waits 1 s after discovery, so nothing has been written yet.
        assertTrue(device.written.isEmpty());
        idle(1000);
        assertArrayEquals(bytes(0xA8, 0x24), device.written.get(0));
    }

    @Test
    public void soundIconSwitchesSpeechAndUnityTapsSwitchTheBottomPanel() {
        open();
        View sound = activity.findViewById(R.id.toolbar_left_text);
        // Each click toggles speech, and the background resource shows which state is on.
        sound.performClick();
        assertEquals(R.drawable.sound_off, resId(sound.getBackground()));
        receive(summary(700, 25, 1700000000L));
        // With speech off, no clip is set on the player at all.
        assertNull(shadowOf(activity.mp).getDataSource());
        sound.performClick();
        assertEquals(R.drawable.sound_on, resId(sound.getBackground()));
        receive(summary(900, 25, 1700000001L));
        // 900 tenths shows as 90, so speech starts with digit 9.
        assertEquals(clip(9), shadowOf(activity.mp).getDataSource());

        // Taps go to parent_layout's first child. Each down-up pair toggles the bottom panel,
        // hiding it and then showing it.
        View unityView = ((ViewGroup) activity.findViewById(R.id.parent_layout)).getChildAt(0);
        View bottom = activity.findViewById(R.id.ll_threed_bottom);
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            unityView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            unityView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(visibility, bottom.getVisibility());
        }
    }

    @Test
    public void everyExitSavesClearsTheSensorAndOpensItsScreen() {
        open();
        // controls[i] must lead to screens[i]. The last control leaves the screen for good, so it
        // is tried last.
        int[] controls = {R.id.rl_ball, R.id.ll_right_image, R.id.ll_right_image_sencond, R.id.ll_toolbar_left};
        Class<?>[] screens = {BallListActivity.class, HistoryRecordActivity.class, BleCtrlActivity.class,
                MainActivity.class};
        for (int i = 0; i < controls.length; i++) {
            // Both keys are set each round, so the exit can be seen removing them.
            preferences().edit().putLong("time_temp", 1).putBoolean("share_ble_state", true).commit();
            // Both summaries share one time, and only the second, 710 + i, is expected to be
            // stored.
            receive(summary(700 + i, 25, 1000 + i));
            receive(summary(710 + i, 25, 1000 + i));
            receive(sample(50));
            // Cleared so that the two writes checked below come from this exit alone.
            device.written.clear();
            activity.findViewById(controls[i]).performClick();
            idle(0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Counts grow by one per round, because each exit saves the buffered swing and trail
            // and nothing is saved twice.
            assertEquals(i + 1, stored(ActionDetailBean.class).size());
            assertEquals(710 + i, stored(ActionDetailBean.class).get(i).getSwingSpeed());
            assertEquals(i + 1, stored(ActionTrailBean.class).size());
            assertEquals(2, device.written.size());
            assertArrayEquals(bytes(0xA8, 0x03), device.written.get(0));
            assertArrayEquals(bytes(0xA8, 0x03), device.written.get(1));
            assertFalse(preferences().contains("time_temp") || preferences().contains("share_ble_state"));
            if (i == 1) {
                // Only the history screen is checked for the tag naming where it was opened from.
                assertEquals("threed", preferences().getString("data_INTENT_TAG", null));
            }
            if (i < 3) {
                // Brings the screen back to resumed, as a returning user would, re-running its
                // start and resume work.
                controller.pause().stop().restart().start().resume();
                idle(0);
            } else {
                // The way back to MainActivity reuses an existing instance and finishes this
                // screen, logging quit under the Unity tag.
                assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
                assertTrue(activity.isFinishing());
                assertTrue(unity().contains("quit"));
            }
        }
    }

    @Test
    public void backKeyQuitsToMainActivityOnceWhileHeld() {
        open();
        // changeTimeRepeat with a repeat count of 1 makes an auto-repeat event, as when the key is
        // held.
        KeyEvent repeat = KeyEvent.changeTimeRepeat(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), 0, 1);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, repeat);
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeReplaysTheStoredSwingAndStartsTheSensor() {
        // Realm fills these beans from JSON keys that match the field names as they stand,
        // timeStemp and attachAngel included.
        store(ActionDetailBean.class, "[{timeStamp:5000,swingSpeed:812,swingTime:30,beatTime:20,verticalAngle:-8,"
                + "attachAngel:9}]");
        store(ActionTrailBean.class, "[{timeStemp:5000,q0:0.5,gx:3},{timeStemp:6000,q0:0.7}]");
        // A time_temp of 5000 picks the stored swing and its trail point with the same stamp. The
        // 6000 point is left out, so one entry is sent.
        preferences().edit().putLong("time_temp", 5000).commit();
        open();
        assertEquals("81", text(R.id.ftv_target));
        assertEquals("0.200", text(R.id.ftv_bat_time));
        assertEquals("-8°", text(R.id.ftv_impact_angle));
        JsonArray data = practiceData(unity());
        assertEquals(1, data.size());
        assertEquals("3", data.get(0).getAsJsonObject().get("gx").getAsString());
        assertTrue(unity().contains("MsgReceiver.U3dSingleShowHideHitPoint(true)"));
        // The trail speed settings follow the replay only after a delay, so they are checked
        // before and after a 3 s idle.
        assertFalse(unity().contains("MsgReceiver.U3dSetTrailMaxSpeed(250)"));
        idle(3000);
        assertTrue(unity().contains("MsgReceiver.U3dSetTrailMaxSpeed(250)"));
        assertTrue(unity().contains("MsgReceiver.U3dSetTrailSpeedColor(2,255,86,0,255)"));
        assertArrayEquals(bytes(0xA8, 0x24), device.written.get(0));
    }

    @Test
    public void chosenBatOrAWoodBatIsShown() throws Exception {
        open();
        // With no lid cache file, the wood bat with length 28 and weight 38 is shown.
        assertEquals(R.drawable.ic_wood, resId(((ImageView) activity.findViewById(R.id.iv_ball_child)).getDrawable()));
        assertEquals("Wood", text(R.id.tv_ball_child_name));
        assertEquals("Length:28", text(R.id.tv_ball_child_length));
        assertEquals("Weight:38", text(R.id.tv_ball_child_weight));

        store(com.zalriro.smashbaseball.ui.beans.BatListBean.class,
                "[{id:4,material:'1',length:'33',weight:'31'},{id:5,material:'2',length:'32',weight:'30'},"
                        + "{id:6,material:'3',length:'30',weight:'28'}]");
        // The selected bat's id is read from this cache file, whose folder may not exist yet.
        File lid = new File(app.getCacheDir(), "ACache/lid");
        lid.getParentFile().mkdirs();
        String[][] bats = {{"4", "Wood", "Length:33", "Weight:31"}, {"5", "Metal", "Length:32", "Weight:30"},
                {"6", "Other", "Length:30", "Weight:28"}};
        // Material 1 maps to Wood with ic_wood, while 2 and 3 both use ic_iron, named Metal and
        // Other.
        int[] icons = {R.drawable.ic_wood, R.drawable.ic_iron, R.drawable.ic_iron};
        for (int i = 0; i < bats.length; i++) {
            Files.write(lid.toPath(), bats[i][0].getBytes("UTF-8"));
            controller.pause().resume();
            assertEquals(icons[i], resId(((ImageView) activity.findViewById(R.id.iv_ball_child)).getDrawable()));
            assertEquals(bats[i][1], text(R.id.tv_ball_child_name));
            assertEquals(bats[i][2], text(R.id.tv_ball_child_length));
            assertEquals(bats[i][3], text(R.id.tv_ball_child_weight));
        }
    }

    @Test
    public void deviceIconFollowsTheSharedLinkState() {
        preferences().edit().putBoolean("share_ble_state", true).commit();
        open();
        ImageView icon = (ImageView) activity.findViewById(R.id.iv_icon);
        assertEquals(R.drawable.ic_device_checked, resId(icon.getDrawable()));
        preferences().edit().putBoolean("share_ble_state", false).commit();
        // On resume, a false link state turns the icon back into its running animation.
        controller.pause().resume();
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
    }

    @Test
    public void pauseDropsUnsavedSwingsAndDestroyReleasesTheSensor() {
        open();
        receive(summary(700, 25, 1000));
        receive(sample(50));
        // Pausing discards the unsaved swing, so the later exit stores nothing.
        controller.pause().resume();
        activity.findViewById(R.id.rl_ball).performClick();
        assertTrue(stored(ActionDetailBean.class).isEmpty());
        assertTrue(stored(ActionTrailBean.class).isEmpty());

        controller.pause().stop().destroy();
        // Destroy ends with a release command written to the sensor.
        assertArrayEquals(bytes(0xA8, 0xFF), device.written.get(device.written.size() - 1));
        receive(summary(900, 25, 1001));
        // The receiver is gone after destroy, so the 900 summary leaves 70 on screen.
        assertEquals("70", text(R.id.ftv_target));
    }
}
