/*
 * Shows one message and lets the user delete it. init reads "message_id", wires the delete button
 * to a confirmation dialog and calls loadData. loadData asks MessageActionImpl for the detail and
 * fills the bound TextViews. deleteMessage sends the delete and, on code 200, finishes with
 * RESULT_OK. A LoadingDialog is shown around each request.
 */
package com.bradano.guangliang.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MyNewsDetail;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.httpapi.http.StringRequest;
import com.google.gson.reflect.TypeToken;

/**
 * 消息详情：按 "message_id" 取一条消息显示全文（服务器随之记为已读）；
 * 右上角可删除，删除后把 message_id 交回 MyMessageActivity，由它从列表中移除。
 */
public class MyMessageDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;

    private MessageActionImpl messageAction;
    private LoadingDialog loadingDialog;
    private String message_id;

    @Override
    public String setTopTitle() {
        return "消息详情";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_message_detail;
    }

    @Override
    public void init() {
        // The dialog, the action object and message_id must exist before loadData runs at the end
        // of init.
        loadAgain();
        loadingDialog = new LoadingDialog(this);
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        message_id = getIntent().getStringExtra("message_id");

        getRight_title().setText("删除");
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().ShowDeleteDialog(MyMessageDetailActivity.this, "是否删除？", "您是否删除该消息？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMessage();
                    }
                });
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        loadingDialog.show();
        messageAction.getMyNewsDetail(message_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                MyNewsDetail detail = (MyNewsDetail) data;
                // A null bean, a code other than 200 or missing data all count as failure. The
                // delete button is hidden, and the no-content view shows the server message, or
                // null when there is no bean.
                if (detail == null || detail.getCode() != 200 || detail.getData() == null) {
                    getRight_title().setVisibility(View.GONE);
                    setNoContentVisible(true, detail == null ? null : detail.getMessage());
                    return;
                }
                setNoContentVisible(false);
                // 删除只在消息取到后可用
                getRight_title().setVisibility(View.VISIBLE);
                MyNewsDetail.DataBean bean = detail.getData();
                tvTitle.setText(bean.getTitle());
                tvTime.setText(bean.getReceive_time());
                tvContent.setText(bean.getContent());
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                // Request errors show both the no-content view and a toast.
                setNoContentVisible(true, message);
                ToastUtil.showToast(MyMessageDetailActivity.this, message);
            }
        });
    }

    /** 删除本条消息，成功后带回 message_id 并关闭 */
    private void deleteMessage() {
        loadingDialog.show();
        messageAction.deleteMyNews(message_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                // deleteMyNews 交回的是原始应答，code 与 message 在其中
                MyNewsDetail result = StringRequest.getBean((String) data, new TypeToken<MyNewsDetail>() {
                });
                // A null parse or a non-200 code leaves the activity open. A missing bean toasts a
                // fixed text; otherwise the server's message is toasted.
                if (result == null || result.getCode() != 200) {
                    ToastUtil.showToast(MyMessageDetailActivity.this, result == null ? "删除失败" : result.getMessage());
                    return;
                }
                ToastUtil.showToast(MyMessageDetailActivity.this, result.getMessage());
                // RESULT_OK with "message_id" is set only on this success path; every failure
                // returns before it.
                Intent intent = new Intent();
                intent.putExtra("message_id", message_id);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                ToastUtil.showToast(MyMessageDetailActivity.this, message);
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}
