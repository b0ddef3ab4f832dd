/*
 * Lets the user pick a length as feet plus inches on two non-looping wheels. The constructor
 * stores the preset feet and inch strings. onCreate inflates the layout and runs initView, which
 * finds the views and sets the title, then initData, which fills the wheels and preselects the
 * presets. Confirm reads each wheel's current position and passes both strings to
 * SelectButtonListener before dismissing.
 */
package com.zalriro.tools.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.LoopListener;
import cn.jeesoft.widget.pickerview.LoopView;

import com.apkfuns.logutils.LogUtils;
import com.zalriro.smashbaseball.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorWeightDialog extends AlertDialog implements
        View.OnClickListener {

    private LoopView pickerView;
	private Button confirm, cancle;
	private RelativeLayout rl_wh;
	private RelativeLayout rl_birthday;
	private LoopView pv_feet, pv_inch;
    /**
     * Wheel positions of the presets, or -1 when a preset is not in its list, in which case the
     * wheel keeps its default.
     */
    private int indexfeet = -1;
	private int indexinch = -1;

	/**
	 * Values sent on confirm. Both start null, so the first confirm always copies them from the
	 * wheels.
	 */
	private String feetStr, inchStr;

	private List<String> feetlist;
	private List<String> inchlist;
	private SelectButtonListener listener;
	private Context context;
	private TextView tv_unit;
	private TextView title;

    private String inch;
	private String day;
	private String feet;

	public interface SelectButtonListener {
		void selectConfirm(String resultFeet, String resultInch);
	}

	/**
	 * feet and inch must be non-null, because initData calls equals on them.
	 */
	public SelectorWeightDialog(Context context,
			SelectButtonListener listener, String feet,String inch) {
		super(context, R.style.CommonDialog);
		this.listener = listener;
		this.context = context;
		this.feet = feet;
		this.inch = inch;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_weight_selector);
		initView();
		initData();
	}

	private void initData() {
		feetlist = new ArrayList<String>();
		inchlist = new ArrayList<String>();

		// Feet run from 3 to 7, and the index is the value minus 3, so "5" preselects 5.
		for (int i = 3; i <= 7; i++) {
			feetlist.add(i+"");
			if(feet.equals(i+"")){
				indexfeet = i - 3;
			}
		}
		// Inches run from 0 to 11, and the index is the value. Any other value leaves the wheel at
		// its default.
		for (int i = 0; i <= 11; i++) {
			inchlist.add(i + "");

			if(inch.equals(i+"")){
				indexinch = i;
			}
		}

		pv_feet.setArrayList(feetlist);
		pv_inch.setArrayList(inchlist);

		pv_feet.setTextSize(16);
		pv_inch.setTextSize(16);
		pv_feet.setChinese(false);
		pv_inch.setChinese(false);

		if(indexfeet != -1){
			pv_feet.setCurrentItem(indexfeet);
		}
		if(indexinch != -1){
			pv_inch.setCurrentItem(indexinch);
		}

		pv_feet.setNotLoop();
        pv_inch.setNotLoop();

		// These listeners keep feet and inch in step with scrolling, while confirm reads the wheel
		// positions itself.
		pv_feet.setListener(new LoopListener() {
			@Override
			public void onItemSelect(int item) {
				LogUtils.i("LoopView", String.valueOf(item));
				feet = feetlist.get(item);
			}
		});
		pv_inch.setListener(new LoopListener() {
			@Override
			public void onItemSelect(int item) {
				inch = inchlist.get(item);
			}
		});

	}

	private void initView() {
		// pickerView, rl_wh, rl_birthday and tv_unit are also looked up from this layout, but only
		// the feet and inch wheels receive data.
		rl_wh = (RelativeLayout) findViewById(R.id.rl_wh);
		pickerView = (LoopView) findViewById(R.id.picklerview);
		cancle = (Button) findViewById(R.id.btn_cancle);
		confirm = (Button) findViewById(R.id.btn_confirm);
		tv_unit = (TextView) findViewById(R.id.tv_unit);
		rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
		pv_feet = (LoopView) findViewById(R.id.pv_feet);
		pv_inch = (LoopView) findViewById(R.id.pv_inch);
		title = (TextView) findViewById(R.id.tv_title);
		// The title uses the same string resource as the HEIGHT title in RollSelectorDialog.
		title.setText(R.string.rollselector1s);
		pickerView.setMiddleGreen();
		pv_feet.setMiddleGreen();
		pv_inch.setMiddleGreen();

		cancle.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			dismiss();
			break;
		case R.id.btn_confirm:
            // Both values come from the wheels' current positions. For example, the feet wheel at
            // position 2 and the inch wheel at position 5 report 5 and 5.
            if (!inchlist.get(pv_inch.getCurrentItem()).equals(inchStr)) {
                inchStr = inchlist.get(pv_inch.getCurrentItem());
            }
            if (!feetlist.get(pv_feet.getCurrentItem()).equals(feetStr)) {
                feetStr = feetlist.get(pv_feet.getCurrentItem());
            }
            listener.selectConfirm(feetStr, inchStr);
			dismiss();
			break;

		default:
			break;
		}
	}
}
