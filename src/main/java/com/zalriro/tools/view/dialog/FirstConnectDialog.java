/*
 * Shows a notice dialog. onCreate inflates its layout, fills the content text from two string
 * resources passed through TextStyleUtils with one accent colour, and makes the close icon dismiss
 * the dialog. The three constructors only pass their arguments on to Dialog, so no view setup
 * happens until onCreate.
 */
package com.zalriro.tools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.smashbaseball.R;
import com.zalriro.tools.utils.TextStyleUtils;
import com.zalriro.tools.utils.UIUtils;

public class FirstConnectDialog extends Dialog {

    private ImageView imgClose;
    private TextView tvFirstContent;

    public FirstConnectDialog(Context context) {
        super(context);
    }

    public FirstConnectDialog(Context context, int theme) {
        super(context, theme);
    }

    protected FirstConnectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_first_connect);

        // The views are looked up only after setContentView, because before that call findViewById
        // has no layout to search.
        imgClose = (ImageView) this.findViewById(R.id.img_close);
        tvFirstContent = (TextView) this.findViewById(R.id.tv_first_connect_content);

        // Color.parseColor turns the hex string into an opaque ARGB int, which is passed along
        // with the notice and content strings.
        tvFirstContent.setText(TextStyleUtils.setTextColorStyle(UIUtils.getString(R.string.first_connect_notice), UIUtils.getString(R.string.first_connect_content), Color.parseColor("#ff8560")));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
