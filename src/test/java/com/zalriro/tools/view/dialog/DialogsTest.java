/*
 * Checks the app's picker dialogs on top of a MainActivity created for each test. Dialogs are
 * shown through show, which idles the looper so layout runs. They are driven by clicks, or by
 * drag, which turns a row count into a touch gesture on a LoopView wheel. Results land in the
 * result field, or in a local array, through the dialogs' callbacks. They are compared with the
 * preselected or dragged values.
 */
package com.zalriro.tools.view.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalriro.smashbaseball.MainActivity;
import com.zalriro.smashbaseball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import cn.jeesoft.widget.pickerview.LoopView;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity and starts with a
     * null result.
     */
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);
    private String[] result;

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static <D extends Dialog> D show(D dialog) {
        dialog.show();
        // Idling lets the dialog lay out, so the wheel heights used by drag are set.
        idle();
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static LoopView wheel(Dialog dialog, int id) {
        return (LoopView) dialog.findViewById(id);
    }

    /** Drags the wheel up by rows (down where negative); a row is a fifth of its height. */
    private static void drag(LoopView wheel, float rows) {
        // The gesture starts at the wheel's middle. For rows = 1 the finger lifts a fifth of its
        // height higher, moving one item later.
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y - rows * wheel.getHeight() / 5f, 0));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private RollSelectorDialog roll(int flag, String year, String month, String day) {
        // The callback stores all three strings, and the trailing arguments preselect year, month
        // and day, with unused ones left empty.
        return show(new RollSelectorDialog(activity, flag, (a, b, c) -> result = new String[]{a, b, c}, year, month, day));
    }

    @Test
    public void singleWheelPreselectsAndConfirmsItsValue() {
        RollSelectorDialog dialog = roll(RollSelectorDialog.HEIGHT, "62", "", "");
        assertEquals("Height", text(dialog, R.id.tv_title));
        assertEquals("in", text(dialog, R.id.tv_unit));
        // 62 sits at index 42, and one row up selects 63, so the list steps by one.
        assertEquals(42, wheel(dialog, R.id.picklerview).getCurrentItem());
        drag(wheel(dialog, R.id.picklerview), 1);
        click(dialog, R.id.btn_confirm);
        assertArrayEquals(new String[]{"63", "", ""}, result);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachSingleWheelFlagShowsItsTitleUnitAndValues() {
        int[] flags = {RollSelectorDialog.WEIGHT, RollSelectorDialog.OZ, RollSelectorDialog.INCH,
                RollSelectorDialog.START_YEAR, RollSelectorDialog.SETYEAR};
        // Each row holds the title, the unit, the preselected value and the index that value is
        // expected at.
        String[][] expected = {{"Weight", "lbs", "70-80", "1"}, {"Bat weight", "oz", "20", "10"},
                {"Bat length", "in", "30", "6"}, {"Year you started playing", "", "2000", "10"},
                {"Years of playing", "years", "5", "5"}};
        for (int i = 0; i < flags.length; i++) {
            RollSelectorDialog dialog = roll(flags[i], expected[i][2], "", "");
            assertEquals(expected[i][0], text(dialog, R.id.tv_title));
            assertEquals(expected[i][1], text(dialog, R.id.tv_unit));
            assertEquals(Integer.parseInt(expected[i][3]), wheel(dialog, R.id.picklerview).getCurrentItem());
            // Confirming without dragging returns the preselected value unchanged.
            click(dialog, R.id.btn_confirm);
            assertArrayEquals(new String[]{expected[i][2], "", ""}, result);
        }
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The current year must also be a valid preselection for START_YEAR.
        click(roll(RollSelectorDialog.START_YEAR, thisYear, "", ""), R.id.btn_confirm);
        assertArrayEquals(new String[]{thisYear, "", ""}, result);
        result = null;
        RollSelectorDialog dialog = roll(RollSelectorDialog.OZ, "20", "", "");
        // Cancel closes the dialog without calling back, so result stays null.
        click(dialog, R.id.btn_cancle);
        assertFalse(dialog.isShowing());
        assertNull(result);
    }

    /** Shows a birthday dialog, drags its month wheel by monthRows and its day wheel to the end, and confirms. */
    private String[] birthday(String year, String month, String day, int monthRows) {
        RollSelectorDialog dialog = roll(RollSelectorDialog.BIRTHDAY, year, month, day);
        assertEquals("Birthday", text(dialog, R.id.tv_title));
        // Birthday mode hides rl_wh and uses the year, month and day wheels instead.
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_wh).getVisibility());
        drag(wheel(dialog, R.id.pv_month), monthRows);
        // Forty rows is beyond any month's length, so the day wheel stops on its last day.
        drag(wheel(dialog, R.id.pv_day), 40);
        click(dialog, R.id.btn_confirm);
        return result;
    }

    @Test
    public void birthdayDaysFollowTheYearAndMonth() {
        // 2000 is a leap year, so February ends on 29, while 2001's February ends on 28.
        assertArrayEquals(new String[]{"2000", "2", "29"}, birthday("2000", "2", "10", 0));
        assertArrayEquals(new String[]{"2001", "2", "28"}, birthday("2001", "1", "10", 1));
        assertArrayEquals(new String[]{"2001", "4", "30"}, birthday("2001", "4", "10", 0));
        assertArrayEquals(new String[]{"2001", "12", "31"}, birthday("2001", "11", "10", 1));
        Calendar today = Calendar.getInstance();
        String year = String.valueOf(today.get(Calendar.YEAR));
        // In the current year, the month wheel stops at this month and the day wheel at today.
        assertArrayEquals(new String[]{year, String.valueOf(today.get(Calendar.MONTH) + 1),
                String.valueOf(today.get(Calendar.DAY_OF_MONTH))}, birthday(year, "1", "1", 40));

        RollSelectorDialog dialog = roll(RollSelectorDialog.BIRTHDAY, "2000", "2", "10");
        // After the year changes, the expected month is 1, so the day wheel runs to 31.
        drag(wheel(dialog, R.id.pv_year), 1);
        drag(wheel(dialog, R.id.pv_day), 40);
        click(dialog, R.id.btn_confirm);
        assertArrayEquals(new String[]{"2001", "1", "31"}, result);

        dialog = roll(RollSelectorDialog.BIRTHDAY, "2001", "1", "10");
        drag(wheel(dialog, R.id.pv_day), 40);
        // Changing the month after the day is expected to bring the day back to 1.
        drag(wheel(dialog, R.id.pv_month), 3);
        click(dialog, R.id.btn_confirm);
        assertArrayEquals(new String[]{"2001", "4", "1"}, result);
    }

    @Test
    public void selectSexPreselectsAndReturnsTheTappedLabel() {
        String[] chosen = new String[1];
        SelectSexDialog sex = show(new SelectSexDialog(activity, SelectSexDialog.SEX, "Male", type -> chosen[0] = type));
        // The selected label is drawn in base_red, and SEX mode hides the third option.
        int red = activity.getResources().getColor(R.color.base_red);
        assertEquals(red, ((TextView) sex.findViewById(R.id.male)).getCurrentTextColor());
        assertEquals(View.GONE, sex.findViewById(R.id.other).getVisibility());
        click(sex, R.id.female);
        assertEquals(red, ((TextView) sex.findViewById(R.id.female)).getCurrentTextColor());
        click(sex, R.id.tv_ok);
        assertEquals("Female", chosen[0]);
        assertFalse(sex.isShowing());
        // A fresh dialog confirmed untouched returns its preselected label.
        click(show(new SelectSexDialog(activity, SelectSexDialog.SEX, "Male", type -> chosen[0] = type)), R.id.tv_ok);
        assertEquals("Male", chosen[0]);

        // TYPE mode accepts a null preselection and shows all three bat types.
        SelectSexDialog type = show(new SelectSexDialog(activity, SelectSexDialog.TYPE, null, t -> chosen[0] = t));
        assertEquals("Select bat type", text(type, R.id.tv_title));
        assertArrayEquals(new String[]{"Wood", "Metal", "Other"},
                new String[]{text(type, R.id.male), text(type, R.id.female), text(type, R.id.other)});
        assertEquals(View.VISIBLE, type.findViewById(R.id.other).getVisibility());
        click(type, R.id.other);
        click(type, R.id.tv_ok);
        assertEquals("Other", chosen[0]);
    }

    @Test
    public void weightSelectorPreselectsFeetAndInchAndConfirmsThem() {
        SelectorWeightDialog dialog = show(new SelectorWeightDialog(activity, (feet, inch) -> result = new String[]{feet, inch}, "5", "7"));
        assertEquals("Height", text(dialog, R.id.tv_title));
        // Feet 5 sits at index 2, and inches 7 at index 7.
        assertEquals(2, wheel(dialog, R.id.pv_feet).getCurrentItem());
        assertEquals(7, wheel(dialog, R.id.pv_inch).getCurrentItem());
        click(dialog, R.id.btn_confirm);
        assertArrayEquals(new String[]{"5", "7"}, result);

        // Reopened with the last result, one row up on feet and two down on inches gives 6 and 5.
        dialog = show(new SelectorWeightDialog(activity, (feet, inch) -> result = new String[]{feet, inch}, result[0], result[1]));
        drag(wheel(dialog, R.id.pv_feet), 1);
        drag(wheel(dialog, R.id.pv_inch), -2);
        click(dialog, R.id.btn_confirm);
        assertArrayEquals(new String[]{"6", "5"}, result);

        // Zero inches is a valid preselection and comes back unchanged.
        click(show(new SelectorWeightDialog(activity, (feet, inch) -> result = new String[]{feet, inch}, "5", "0")), R.id.btn_confirm);
        assertArrayEquals(new String[]{"5", "0"}, result);
    }

    @Test
    public void firstConnectDialogShowsTheColouredNoticeAndCloses() {
        FirstConnectDialog dialog = show(new FirstConnectDialog(activity));
        TextView content = (TextView) dialog.findViewById(R.id.tv_first_connect_content);
        String notice = activity.getString(R.string.first_connect_notice);
        assertEquals(notice + activity.getString(R.string.first_connect_content), content.getText().toString());
        Spanned text = (Spanned) content.getText();
        // A single #ff8560 span must cover exactly the notice, ending at its length.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#ff8560"), spans[0].getForegroundColor());
        assertEquals(notice.length(), text.getSpanEnd(spans[0]));
        // The close image dismisses the dialog.
        click(dialog, R.id.img_close);
        assertFalse(dialog.isShowing());
    }
}
