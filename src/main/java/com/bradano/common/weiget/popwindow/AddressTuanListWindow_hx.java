/*
 * Fills a PopupWindow with a ListView over the given maps. The tap handler is where the choice
 * leaves this window, through the host interface and then the Handler message, so both should be
 * ready before showing it.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.bradano.common.R;

import java.util.List;
import java.util.Map;

/**
 * 地区选择下拉窗：列出各项的 "name"。选中一项时先回调宿主的 callSelect(位置)，
 * 再向 handler 发 what == 1 的消息，数据中带 "id" 与 "name"，然后关闭。
 */
public class AddressTuanListWindow_hx extends PopupWindow {

    /** 宿主 Activity 须实现此接口 */
    public interface CallSelect {
        void callSelect(int position);
    }

    public AddressTuanListWindow_hx(final Activity context, final List<Map<String, String>> list,
                                    final Handler handler, int width, int height) {
        super(context);
        ListView listView = (ListView) View.inflate(context, R.layout.common_address_list_window, null);
        // SimpleAdapter shows only each map's "name" value in common_item_name; other keys are not
        // displayed.
        listView.setAdapter(new SimpleAdapter(context, list, R.layout.common_address_list_item,
                new String[]{"name"}, new int[]{R.id.common_item_name}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hosts that do not implement CallSelect still get the Handler message.
                if (context instanceof CallSelect) {
                    ((CallSelect) context).callSelect(position);
                }
                // The tap position indexes list directly, as the ListView has no header rows. A
                // map missing "id" or "name" puts null in the bundle.
                Map<String, String> item = list.get(position);
                Bundle data = new Bundle();
                data.putString("id", item.get("id"));
                data.putString("name", item.get("name"));
                Message message = handler.obtainMessage(1);
                message.setData(data);
                handler.sendMessage(message);
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(width);
        setHeight(height);
        // Focus, outside touches and a set background together let Back or a tap outside close the
        // window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.common_white)));
    }
}
