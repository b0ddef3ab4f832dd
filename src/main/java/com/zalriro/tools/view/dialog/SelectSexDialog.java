/*
 * Shows a three-choice picker with a confirm button in one of two modes chosen by flag. With SEX,
 * the choices keep their layout labels and the one matching the given sex string starts
 * highlighted. Any other flag relabels the choices as ball types, shows the third choice and
 * starts with none selected. Tapping a choice highlights it and stores its trimmed label in type,
 * and confirm passes type to SelectButtonListener and dismisses.
 */
package com.zalriro.tools.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalriro.smashbaseball.R;
import com.zalriro.tools.utils.UIUtils;

public class SelectSexDialog extends AlertDialog implements View.OnClickListener {
    public static final int SEX = 0;
    public static final int TYPE = 1;
    private final SelectButtonListener listener;
    private final Context context;
    private final String sex;
    private final int flag;
    TextView male, female, tv_ok, other, tv_title;
    /**
     * Label of the highlighted choice, sent on confirm. It stays null until a choice is
     * preselected or tapped.
     */
    String type;
    public interface SelectButtonListener {
        void selectConfirm(String type);
    }

    public SelectSexDialog(Context context, int flag, String sex, SelectButtonListener listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.context = context;
        this.sex = sex;
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex);


        initView();
        if (flag != SEX) {
            other.setVisibility(View.VISIBLE);
            male.setText(context.getString(R.string.wood));
            female.setText(context.getString(R.string.metal));
            other.setText(context.getString(R.string.other));
            tv_title.setText(context.getString(R.string.select_ball_type));
        } else {
            // Only an exact match with the male string selects male. Any other value, including
            // null, preselects female.
            if (UIUtils.getString(R.string.male).equals(sex)) {
                setSelect(male, female, other);
                type = male.getText().toString().trim();
            } else {
                setSelect(female, male, other);
                type = female.getText().toString().trim();
            }
        }
    }

    /**
     * Gives selected text size 15, base red text and the base black5 background, and resets the
     * other two to size 14, normal text colour and a transparent background. Callers pass all
     * three choices so that no earlier highlight remains.
     */
    private void setSelect(TextView selected, TextView another, TextView third) {
        selected.setTextSize(15);
        selected.setTextColor(context.getResources().getColor(R.color.base_red));
        selected.setBackgroundColor(context.getResources().getColor(R.color.base_black5));

        another.setTextSize(14);
        another.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        another.setTextColor(context.getResources().getColor(R.color.dialog_normaltext_color));
        third.setTextSize(14);
        third.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        third.setTextColor(context.getResources().getColor(R.color.dialog_normaltext_color));
    }

    private void initView() {
        male = (TextView) findViewById(R.id.male);
        tv_title = (TextView) findViewById(R.id.tv_title);
        female = (TextView) findViewById(R.id.female);
        other = (TextView) findViewById(R.id.other);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        other.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.male:
                setSelect(male, female, other);
                type = male.getText().toString().trim();
                break;
            case R.id.female:
                setSelect(female, male, other);
                type = female.getText().toString().trim();
                break;
            case R.id.other:
                setSelect(other, female, male);
                type = other.getText().toString().trim();
                break;
            case R.id.tv_ok:
                // In TYPE mode, type stays null until an option is tapped.
                listener.selectConfirm(type);
                dismiss();
                break;
        }
    }
}
