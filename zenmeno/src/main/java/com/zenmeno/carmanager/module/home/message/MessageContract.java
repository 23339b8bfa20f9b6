package com.zenmeno.carmanager.module.home.message;

import com.zenmeno.carmanager.common.base.BaseView;

import java.util.List;

/**
 * Links the message screens with MessagePresenter. Both activities implement View and ignore the
 * callbacks they do not use.
 */
public interface MessageContract {

    interface View extends BaseView{
        void getStewardMessageTypesSuc(List<MsgTypeBean> list);

        void getMessagePushListSuccess(List<MsgBean> list);

        void updateMessagePushForNotDetailSuc();
    }

    interface Presenter{
        void getStewardMessageTypes();

        /**
         * messageBusiType is "1" or "2" as sent by MessageTypeActivity.
         */
        void getMessagePushList(int pageIndex, String messageBusiType);

        /**
         * Sends one key/value pair as the only query field.
         */
        void updateMessagePushForNotDetail(String key, String value);

    }
}
