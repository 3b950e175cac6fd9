/*
 * Binds home-screen menu icons in a recycler list. Each item is an IconBean: its name fills a
 * label, and its image path is joined to a fixed host prefix and loaded into the icon view.
 * Tapping the icon first requires a logged-in user. It then dispatches on the item's type code,
 * either to the hosting screen through ICutoverPage for codes 1, 3 and 4, or to a new activity
 * started from the adapter's context. Code 0 opens an in-app web page.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.Home;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.WebViewActivity;
import com.bradano.guangliang.activity.balance.MyBalanceActivity;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.mine.ArticleActivity;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.activity.mine.MyQuansActivity;
import com.bradano.guangliang.activity.order.MyOrderActivity;
import com.bradano.guangliang.activity.points.PointsGoodsListActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;
import com.bradano.guangliang.myinterface.ICutoverPage;

import java.util.List;

/**
 * 首页适配器
 */

public class HomeTypeAdapter extends PullRecylerBaseAdapter {
    /**
     * Host screen used to switch pages in place instead of starting an activity; it is the same
     * object as the adapter's context.
     */
    private ICutoverPage cutoverPage;
    public HomeTypeAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // Throws ClassCastException at construction if the context does not implement
        // ICutoverPage, so this adapter can only be built from a host that does.
        this.cutoverPage = (ICutoverPage) context;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object item) {
        // Items are untyped in the base adapter, so every data entry must be an IconBean or this
        // cast fails while binding.
        final Home.DataBean.HeadBean.IconBean
                typesBean = (Home.DataBean.HeadBean.IconBean) item;
        holder.setText(R.id.tv_type_name, typesBean.getMenu_name());
        // Menu images are stored as relative paths and joined to the fixed host prefix by plain
        // string concatenation.
        ImageUtil.getInstance().loadListImage("http://www.seedshop.example/" + typesBean.getMenu_img(),
                (ImageView) holder.getView(R.id.iv_payment_type), true);
        // The listener captures typesBean, so each bound row navigates by its own item; rebinding
        // a recycled holder replaces the listener.
        holder.getView(R.id.iv_payment_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap, including the web-page case, is refused with a toast when no user is
                // logged in, and nothing is started.
                if (!LoginUtil.isLogin(context)) {
                    ToastUtil.showToast(context, context.getString(R.string.please_login));
                    return;
                }
                Intent intent;
                // One Bundle is made per tap and filled only for codes 10 and 16.
                Bundle bundle = new Bundle();
                // Codes are compared as strings. Any code not listed, such as 14 or 15, falls to
                // default and the tap does nothing. A null type would make this switch throw
                // NullPointerException, so items must carry a type.
                switch (typesBean.getType()) {
                    case "1":
                        // Codes 1, 3 and 4 stay in the current screen and pass the same code to
                        // the host, which decides which page to show.
                        cutoverPage.cutoverPage("1");
                        break;
                    case "2":
                        intent = new Intent(context, PointsGoodsListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "3":
                        cutoverPage.cutoverPage("3");
                        break;
                    case "4":
                        cutoverPage.cutoverPage("4");
                        break;
                    case "5":
                        intent = new Intent(context, MyQuansActivity.class);
                        context.startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(context, MyOrderActivity.class);
                        context.startActivity(intent);
                        break;
                    case "7":
                        // Codes 7 and 12 both open the collection screen, and codes 8, 13 and 17
                        // all open the article screen; they build the Intent differently but reach
                        // the same activity.
                        intent = new Intent(context, MyCollectionActivity.class);
                        context.startActivity(intent);
                        break;
                    case "8":
                        intent = new Intent(context, ArticleActivity.class);
                        context.startActivity(intent);
                        break;
                    case "9":
                        intent = new Intent(context, SettingActivity.class);
                        context.startActivity(intent);
                        break;
                    case "10":
                        intent = new Intent(context, GoodsListActivity.class);
                        // The item's category id is passed as cat_id so the goods list can show
                        // that category.
                        bundle.putString("cat_id", typesBean.getCat_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case "11":
                        intent = new Intent();
                        intent.setClass(context, MyBalanceActivity.class);
                        context.startActivity(intent);
                        break;
                    case "12":
                        intent = new Intent();
                        intent.setClass(context, MyCollectionActivity.class);
                        context.startActivity(intent);
                        break;
                    case "13":
                        intent = new Intent();
                        intent.setClass(context, ArticleActivity.class);
                        context.startActivity(intent);
                        break;
                    case "16":
                        intent = new Intent();
                        intent.setClass(context, GoodsListActivity.class);
                        // Code 16 opens the same goods list as code 10 but marks it with ListType
                        // Bargain instead of a category id.
                        bundle.putString("ListType", "Bargain");
                        intent.putExtras(bundle);
                        context.startActivity(intent, bundle);
                        break;
                    case "17":
                        intent = new Intent();
                        intent.setClass(context, ArticleActivity.class);
                        context.startActivity(intent);
                        break;
                    case "0":
                        //跳转到H5
                        intent = new Intent(context, WebViewActivity.class);
                        // For code 0 the menu name becomes the page title, and menu_url is the
                        // address handed to the web view screen.
                        intent.putExtra("title", typesBean.getMenu_name());
                        intent.putExtra("url", typesBean.getMenu_url());
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });


    }

}
