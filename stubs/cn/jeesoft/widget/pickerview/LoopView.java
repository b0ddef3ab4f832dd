package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the LoopView wheel picker, which no registry serves: it shows the current item
 * in the middle row with its neighbours above and below. A vertical drag moves the current item by
 * one for each row dragged, wrapping round the ends unless setNotLoop was called, and reports it to
 * the listener.
 */
public class LoopView extends View {
    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int currentItem;
    private boolean loop = true;
    private boolean chinese = true;
    private float textSize = 16;
    private int middleColor = Color.BLACK;
    private LoopListener listener;
    private float downY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setArrayList(List<String> items) {
        this.items = items;
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        invalidate();
    }

    /**
     * Chinese items are drawn a fifth larger, to keep their glyphs readable.
     */
    public void setChinese(boolean chinese) {
        this.chinese = chinese;
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setMiddleGreen() {
        middleColor = Color.rgb(0, 150, 80);
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (item >= 0 && item < items.size()) {
            currentItem = item;
            invalidate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() / (float) ROWS;
    }

    /**
     * The item shown offset rows below the middle one, or -1 where there is none.
     */
    private int itemAt(int offset) {
        int item = currentItem + offset;
        if (loop && !items.isEmpty()) {
            return (item % items.size() + items.size()) % items.size();
        }
        return item >= 0 && item < items.size() ? item : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                chinese ? textSize * 1.2f : textSize, getResources().getDisplayMetrics()));
        for (int offset = -ROWS / 2; offset <= ROWS / 2; offset++) {
            int item = itemAt(offset);
            if (item != -1) {
                paint.setColor(offset == 0 ? middleColor : Color.GRAY);
                float baseline = (offset + ROWS / 2 + 0.5f) * rowHeight() - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(items.get(item), getWidth() / 2f, baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && rowHeight() > 0) {
            int item = itemAt(Math.round((downY - event.getY()) / rowHeight()));
            if (item == -1) {
                item = event.getY() < downY ? items.size() - 1 : 0;
            }
            if (item != currentItem) {
                currentItem = item;
                invalidate();
                if (listener != null) {
                    listener.onItemSelect(item);
                }
            }
        }
        return true;
    }
}
