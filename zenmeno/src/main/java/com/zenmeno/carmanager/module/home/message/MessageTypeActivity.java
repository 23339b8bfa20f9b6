package com.zenmeno.carmanager.module.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.DateUtil;
import com.zenmeno.carmanager.splash.SplashActivity;

import java.util.List;

/**
 * Lists the two message kinds with their latest message and unread badge. Tapping one opens
 * MessageActivity for that type.
 */
public class MessageTypeActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {


    TextView tvOrderMsgNum;
    TextView tvOrderMsgTitle;
    TextView tvOrderMsgContent;
    TextView tvOrderMsgPushTime;
    TextView tvViolationMsgNum;
    TextView tvViolationMsgTitle;
    TextView tvViolationMsgContent;
    TextView tvViolationMsgPushTime;

    private List<MsgTypeBean> msgTypeBeans;

    @Override
    protected MessagePresenter newPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_type);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mTitleBar.setTitle("消息");

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        mPresenter.getStewardMessageTypes();
    }

    @Override
    public void onFailure(String tag, int errCode, String errMsg) {
        toast(errMsg);
    }

    @Override
    public void getStewardMessageTypesSuc(List<MsgTypeBean> list) {
        // A null or empty list leaves the views as they are.
        if (null == list || list.size() == 0) {
            return;
        }
        //未读消息显示
        for (MsgTypeBean msgTypeBean : list) {
            String messageBusiTypeId = msgTypeBean.getMessageBusiTypeId();
            try {
                // A null type id throws here. The catch then skips that bean and the loop
                // continues with the next.
                switch (messageBusiTypeId) {
                    // Type "1" fills the violation row; type "2" fills the order row, matching the
                    // ids sent from onClick.
                    case "1":
                        if (!TextUtils.isEmpty(msgTypeBean.getMessageBusiTypeTitle())) {
                            tvViolationMsgTitle.setText(msgTypeBean.getMessageBusiTypeTitle());
                        }
                        // A count that is not numeric throws NumberFormatException, so the rest of
                        // this row is left unchanged. A count of 0 or less hides the badge.
                        if (!TextUtils.isEmpty(msgTypeBean.getMessageBusiTypeNotReadCount()) && Integer.parseInt(msgTypeBean.getMessageBusiTypeNotReadCount()) > 0) {
                            tvViolationMsgNum.setVisibility(View.VISIBLE);
                            tvViolationMsgNum.setText(msgTypeBean.getMessageBusiTypeNotReadCount());
                            tvViolationMsgNum.setBackgroundResource(R.drawable.circle_red);
                        } else {
                            tvViolationMsgNum.setVisibility(View.GONE);
                        }
                        if (null != msgTypeBean.getMessageBusiTypeContent()) {
                            tvViolationMsgContent.setText(msgTypeBean.getMessageBusiTypeContent().getMessageContent());
                            tvViolationMsgPushTime.setText(formatDate(msgTypeBean.getMessageBusiTypeContent().getMessagePushTime()));
                        }
                        break;
                    case "2":
                        if (!TextUtils.isEmpty(msgTypeBean.getMessageBusiTypeTitle())) {
                            tvOrderMsgTitle.setText(msgTypeBean.getMessageBusiTypeTitle());
                        }

                        if (!TextUtils.isEmpty(msgTypeBean.getMessageBusiTypeNotReadCount()) && Integer.parseInt(msgTypeBean.getMessageBusiTypeNotReadCount()) > 0) {
                            tvOrderMsgNum.setVisibility(View.VISIBLE);
                            tvOrderMsgNum.setText(msgTypeBean.getMessageBusiTypeNotReadCount());
                            tvOrderMsgNum.setBackgroundResource(R.drawable.circle_red);
                        } else {
                            tvOrderMsgNum.setVisibility(View.GONE);
                        }
                        if (null != msgTypeBean.getMessageBusiTypeContent()) {
                            tvOrderMsgContent.setText(msgTypeBean.getMessageBusiTypeContent().getMessageContent());
                            tvOrderMsgPushTime.setText(formatDate(msgTypeBean.getMessageBusiTypeContent().getMessagePushTime()));
                        }

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getMessagePushListSuccess(List<MsgBean> list) {

    }

    @Override
    public void updateMessagePushForNotDetailSuc() {

    }

    /**
     * An empty or null time shows "-". Otherwise the parsed value is scaled by 1000 before
     * formatting, e.g. 1600000000 becomes 1600000000000.
     */
    private String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "-";
        }
        long temp = DateUtil.getTransferTimeToLong(time) * 1000L;
        return DateUtil.getTimeDeal1(temp);
    }

    public void onClick(View v) {
        Intent intent = new Intent(this, MessageActivity.class);
        switch (v.getId()) {
            // The extra values must match the type ids handled in getStewardMessageTypesSuc.
            case R.id.item_order:
                intent.putExtra(MessageActivity.MESSAGE_BUSI_TYPE_EXTRA_NAME, "2");
                startActivity(intent);
                break;
            case R.id.item_violation:
                intent.putExtra(MessageActivity.MESSAGE_BUSI_TYPE_EXTRA_NAME, "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {

        // Starting SplashActivity keeps the task from ending when this screen is closed on its
        // own.
        if (isTaskRoot()) {//判断是否是最后一个activity
            startActivity(new Intent(this, SplashActivity.class));
        }

        super.finish();
    }
}
