// Stand-in for com.flyco.dialog.widget.ActionSheetDialog (FlycoDialog, not served here): a
// framework Dialog at the bottom of the screen with a title, a list of choices and a cancel
// button. A choice goes to the OnOperItemClickL, or closes the sheet when none is set. (The
// library's animateView, a view to animate behind the sheet, is not used here.)
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {

    private final TextView mTitle;
    private OnOperItemClickL mOnOperItemClickL;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(card(dp));
        mTitle = new TextView(context);
        mTitle.setText("提示");
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(0xFF999999);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setPadding(pad, pad, pad, pad);
        sheet.addView(mTitle);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF333333);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setBackground(card(dp));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp));
        lp.topMargin = pad;
        root.addView(cancel, lp);

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static GradientDrawable card(float dp) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(5 * dp);
        return card;
    }

    public ActionSheetDialog title(String title) {
        mTitle.setText(title);
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
