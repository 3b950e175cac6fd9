/*
 * Wraps a Dialog holding a title and a ListView. The setters return this, so title, adapter and
 * listener can be chained before show.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * 单选对话框：标题加一个列表，点中一项即关闭并回调 chooseListener
 */
public class SingleChooseDialog {
    private final Dialog dialog;
    private final TextView tvTitle;
    private final ListView listView;
    private AdapterView.OnItemClickListener chooseListener;

    public SingleChooseDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.common_MessageDialog);
        dialog.setContentView(R.layout.common_single_choose_dialog);
        tvTitle = (TextView) dialog.findViewById(R.id.common_dialog_title);
        listView = (ListView) dialog.findViewById(R.id.common_dialog_list);
        // The dialog is dismissed before the callback runs, and a tap with no listener only closes
        // it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (chooseListener != null) {
                    chooseListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public SingleChooseDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Read at each tap, so it may be set after show.
     */
    public SingleChooseDialog setChooseListener(AdapterView.OnItemClickListener listener) {
        this.chooseListener = listener;
        return this;
    }

    /**
     * Positions from this adapter are the ones reported to chooseListener.
     */
    public SingleChooseDialog setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
