/*
 * Binds a user's saved bank cards: last digits, icon, background colour and a default-card marker.
 * Tapping the marker asks PersonalInformationActionImpl to make that card the default, tapping the
 * card passes its data to the host, and the delete button removes it on the server and then from
 * the list. The host context must implement IGetBankInformation, through which the adapter reports
 * card details and deletion of the default card. The index field ties these together, recording
 * which adapter position holds the default so a repeat tap sends nothing and deleting the default
 * can be detected.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.IGetBankInformation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BankListAdapter extends PullRecylerBaseAdapter<BankList.DataBean.ListBean> {

    private PersonalInformationActionImpl personalInformationAction;
    private IGetBankInformation getBankInformation;
    /**
     * Adapter position of the card currently marked as default (0, the header's, when none is); it
     * is updated during binding, after setting the default and after deleting it.
     */
    private int index;

    public BankListAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
        personalInformationAction = new PersonalInformationActionImpl(context);
        getBankInformation = (IGetBankInformation) context;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final BankList.DataBean.ListBean item) {
        holder.setText(R.id.tv_bank_name, item.getCard_name());
        holder.setText(R.id.tv_bank_type, item.getCard_info());
        String card_number = item.getCard_number();
        // Only the last four characters show, e.g. "6222001234" gives substring(6, 10) = "1234"; a
        // number shorter than four characters throws StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_bank_num, card_number.substring(card_number.length() - 4, card_number.length()));
        ImageLoader.getInstance().displayImage("http://www.img-host.example/" + item.getBank_icon(), (ImageView) holder.getView(R.id.img_bank_icon), BaseApplication.options);
        String default_bank = item.getIs_default();
        final ImageView cbDefuilt = (ImageView) holder.getView(R.id.cb_defuilt);
        // Only the exact string "1" marks the default; equals is called on is_default, so it must
        // not be null.
        if (default_bank.equals("1")) {
            index = holder.getAdapterPosition();
            cbDefuilt.setImageResource(R.mipmap.check_is_icon2);
        } else {
            cbDefuilt.setImageResource(R.mipmap.check_not_icon2);
        }
        holder.getView(R.id.ll_defult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already the default sends no request.
                if (index != holder.getAdapterPosition()) {
                    // The loading dialog stays up until the request answers and is dismissed on
                    // both success and error.
                    final LoadingDialog loadingDialog = DialogUtil.loadingDialog
                            (context);
                    loadingDialog.show();
                    personalInformationAction.setBankDefault(BaseApplication.user_id,
                            item.getId(),
                            context.getClass().getSimpleName(),
                            new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    loadingDialog.dismiss();
                                    // On success this row becomes the default at once;
                                    // notifyDataSetChanged then rebinds every row so the others
                                    // redraw with the unchecked icon.
                                    index = holder.getAdapterPosition();
                                    cbDefuilt.setImageResource(R.mipmap.check_is_icon2);
                                    // Clearing every card to "0" before marking the tapped one
                                    // leaves at most one default in the list.
                                    for (int i = 0; i < getDatas().size(); i++) {
                                        getDatas().get(i).setIs_default("0");
                                    }
                                    // The tapped card itself, wherever its row is now.
                                    item.setIs_default("1");
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    loadingDialog.dismiss();
                                }
                            });
                }
            }
        });
        ConstraintLayout clItem = (ConstraintLayout) holder.getView(R.id.layout_bg);
        // The bank colour string must be one Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB"; anything else throws IllegalArgumentException.
        clItem.setBackgroundColor(Color.parseColor(item.getBank_color()));
        clItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is read again from the data list at the row's current position rather
                // than from the bound item; the list index is one less than the adapter position,
                // since position 0 belongs to the header.
                BankList.DataBean.ListBean listBean = getDatas().get(holder.getAdapterPosition() - 1);
                getBankInformation.getBankInformation(listBean);
            }
        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting shows no dialog, and an error leaves the list unchanged.
                personalInformationAction.deleteBank(BaseApplication.user_id,
                        item.getId(),
                        context.getClass().getSimpleName(),
                        new ActionCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                // When the deleted card was the default, the host is told so it
                                // can clear what it shows, and no row is the default any more.
                                if (index == holder.getAdapterPosition()) {
                                    getBankInformation.deleteBankInformation();
                                    index = 0;
                                }
                                // Removes the deleted card itself, then announces the removal at
                                // the adapter position.
                                datas.remove(item);
                                notifyItemRemoved(holder.getAdapterPosition());
                            }

                            @Override
                            public void onError(String errorMessage) {
                            }
                        });
            }
        });
    }
}
