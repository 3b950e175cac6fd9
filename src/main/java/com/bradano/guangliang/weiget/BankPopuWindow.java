/*
 * Bottom sheet that lists the banks a user can pick from. The constructor inflates popup_bank and
 * sets up the RecyclerView. It then shows itself at the bottom of parent at once and requests the
 * bank list for BaseApplication.user_id. The rows appear only when that request returns, so the
 * sheet is briefly empty. BankAdapter binds the rows and receives the same context.
 */
package com.bradano.guangliang.weiget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.FixedBankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.BankAdapter;

/**
 * 选择银行的底部弹窗，建好即在 parent 底部显示并向服务器取可选银行。
 * 点中的银行经 BankAdapter 交给页面的 ISetBank.setBank，由页面关闭弹窗。
 */
public class BankPopuWindow extends PopupWindow {
    private Context context;
    private RecyclerView rv_bank;

    /**
     * @param context 须实现 ISetBank（BankAdapter 要用）
     * @param parent  弹窗停靠的视图
     */
    public BankPopuWindow(Context context, View parent) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.popup_bank, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        rv_bank = (RecyclerView) contentView.findViewById(R.id.rv_bank);
        rv_bank.setLayoutManager(new LinearLayoutManager(context));
        // Showing comes before loadBanks, so the sheet is already visible while the request runs.
        // A failed or empty response leaves it open with no rows and only shows a toast.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        loadBanks();
    }

    private void loadBanks() {
        new PersonalInformationActionImpl(context).fixedBankList(BaseApplication.user_id, "BankPopuWindow", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                FixedBankList fixedBankList = (FixedBankList) data;
                // Each level of the response is checked because any of them may be null. An empty
                // list is treated the same as a missing one.
                if (fixedBankList == null || fixedBankList.getData() == null || fixedBankList.getData().getList() == null
                        || fixedBankList.getData().getList().isEmpty()) {
                    ToastUtil.showToast(context, "暂无可选银行");
                    return;
                }
                // Each successful load creates a new BankAdapter rather than updating an existing
                // one.
                rv_bank.setAdapter(new BankAdapter(context, R.layout.popup_bank_item, fixedBankList.getData().getList()));
            }

            @Override
            public void onError(String msg) {
                // The error text from the action layer is shown as is, and the sheet stays open.
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
