/*
 * Binds a list of TypesBean menu rows, each showing a name and an icon, and hides the divider
 * under the last row. A tap checks the network first, then uses the row's position to pick a
 * screen: rows 0, 1 and 3 need the user to be logged in, and rows 2 and 4 open directly. Row 0
 * takes its profile extras from the MineCenterBean.DataBean passed in through setDataBean. So that
 * value has to be set before a logged-in user taps row 0.
 */
package com.bradano.guangliang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.TypesBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.ArticleActivity;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.activity.mine.MyInfoActivity;
import com.bradano.guangliang.activity.mine.MyMessageActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;

import java.util.List;

public class MineTypeAdapter extends PullRecylerBaseAdapter {

    private Context context;
    /**
     * Read only inside the row 0 click handler, so whatever setDataBean stored most recently is
     * what goes into the profile extras.
     */
    private MineCenterBean.DataBean dataBean;

    public MineTypeAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public void setDataBean(MineCenterBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, Object item) {
        // The list is a raw List, so the cast assumes every entry is a TypesBean; any other type
        // throws ClassCastException while binding.
        TypesBean typesBean = (TypesBean) item;
        holder.setText(R.id.tv_type_name, typesBean.getTypeName());
        holder.setImageResource(R.id.iv_payment_type, typesBean.getIcon_src());
        // Compares the layout position with the last index; with five items, only position 4 hides
        // its divider. The else branch is needed because a recycled holder may still have
        // INVISIBLE from an earlier bind.
        if (holder.getLayoutPosition() == datas.size() - 1) {
            holder.getView(R.id.type_line_view).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.type_line_view).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.cl_payment_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check wraps every branch, so with no connection even the article and
                // settings rows only show the toast.
                if (!SystemHelper.checkNetWork(context)) {
                    ToastUtil.showToast(context, context.getString(R.string.NoConnectionError));
                } else {
                    Intent intent = new Intent();
                    // The position is read when the tap happens, not when the row was bound. The
                    // if blocks that follow are separate, but only one can match a given position.
                    if (holder.getLayoutPosition() == 0) {
                        if (!LoginUtil.isLogin(context)) {
                            // If the user is not logged in, row 0 only opens the login screen; its
                            // after-login callback does nothing.
                            LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                                @Override
                                public void login() {

                                }
                            });
                        } else {
                            intent.setClass(context, MyInfoActivity.class);
                            // The four profile fields from dataBean are passed under the keys
                            // "username", "headimg", "phone" and "sex".
                            intent.putExtra("username", dataBean.getUser_name());
                            intent.putExtra("headimg", dataBean.getHeadimg());
                            intent.putExtra("phone", dataBean.getMobile_phone());
                            intent.putExtra("sex", dataBean.getSex());
                            context.startActivity(intent);
                        }
                    }
                    if (holder.getLayoutPosition() == 1) {
                        if (!LoginUtil.isLogin(context)) {
                            // After a successful login, this callback builds a new Intent and
                            // opens the collection screen.
                            LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                                @Override
                                public void login() {
                                    Intent intent = new Intent();
                                    intent.setClass(context, MyCollectionActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            intent.setClass(context, MyCollectionActivity.class);
                            // OpenActivityWithAnim takes an Activity, so on this path the
                            // adapter's Context must be an Activity or the cast throws.
                            MyUtil.OpenActivityWithAnim((Activity) context, intent);
                        }
                    }
                    // Rows 2 and 4 skip the login check entirely.
                    if (holder.getLayoutPosition() == 2) {
                        intent.setClass(context, ArticleActivity.class);
                        context.startActivity(intent);
                    }
                    if (holder.getLayoutPosition() == 3) {
                        if (!LoginUtil.isLogin(context)) {
                            LoginUtil.openLoginActivity(context, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                                @Override
                                public void login() {
                                    Intent intent = new Intent();
                                    intent.setClass(context, MyMessageActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            intent.setClass(context, MyMessageActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    if (holder.getLayoutPosition() == 4) {
                        intent.setClass(context, SettingActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
