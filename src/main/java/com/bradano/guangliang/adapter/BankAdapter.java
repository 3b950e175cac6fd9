/*
 * Lists bank names as tappable text rows and hands the tapped bank back to the hosting context
 * through ISetBank. The constructor casts the context, so the adapter must be created with a
 * context that implements ISetBank or construction fails with ClassCastException.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.action.bean.FixedBankList;
import com.bradano.common.adapter.BaseRecyclerAdapter;
import com.bradano.common.base.BaseRecyclerViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.ISetBank;

import java.util.List;

public class BankAdapter extends BaseRecyclerAdapter<FixedBankList.DataBean.ListBean> {

    private ISetBank setBank;

    public BankAdapter(Context context, int layoutResId, List<? extends FixedBankList.DataBean.ListBean> datas) {
        super(context, layoutResId, datas);
        setBank = ((ISetBank) context);
    }

    @Override
    protected <T extends FixedBankList.DataBean.ListBean> void convert(BaseRecyclerViewHolder holder, final T bean, int position) {
        final TextView view = (TextView) holder.getView(R.id.tv_bank);
        view.setText(bean.getBank_name());
        // The listener is replaced on every bind and captures this bind's bean, so a recycled row
        // reports the bank it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBank.setBank(bean);
            }
        });
    }
}
