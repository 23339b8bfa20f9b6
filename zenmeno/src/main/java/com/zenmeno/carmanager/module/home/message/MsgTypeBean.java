/*
 * Describes one message business type: its title, its id, its unread count and a nested MsgContent
 * holding one message's details. The class has only fields with getters and setters, and no
 * parsing or checking of its own. All values, the count included, are strings that callers must
 * interpret. MsgTypeBeanList carries a list of these objects.
 */
package com.zenmeno.carmanager.module.home.message;

/**
 * The class has an implicit no-argument constructor, so reflection-based mappers such as Gson can
 * create it. Every field starts null until a setter or a matching JSON key fills it.
 */
public class MsgTypeBean {
    /**
     * The unread count is a string, so a caller showing or summing it must parse it. That caller
     * must also handle null and text that is not a number, for example treating null as zero.
     */
    private String messageBusiTypeNotReadCount;
    private String messageBusiTypeTitle;
    private String messageBusiTypeId;
    /**
     * This nested object is null whenever no content has been set. Code reading message details
     * through it must check for null first.
     */
    private MsgContent messageBusiTypeContent;

    public String getMessageBusiTypeNotReadCount() {
        return messageBusiTypeNotReadCount;
    }

    public void setMessageBusiTypeNotReadCount(String messageBusiTypeNotReadCount) {
        this.messageBusiTypeNotReadCount = messageBusiTypeNotReadCount;
    }

    public String getMessageBusiTypeTitle() {
        return messageBusiTypeTitle;
    }

    public void setMessageBusiTypeTitle(String messageBusiTypeTitle) {
        this.messageBusiTypeTitle = messageBusiTypeTitle;
    }

    public String getMessageBusiTypeId() {
        return messageBusiTypeId;
    }

    public void setMessageBusiTypeId(String messageBusiTypeId) {
        this.messageBusiTypeId = messageBusiTypeId;
    }

    public MsgContent getMessageBusiTypeContent() {
        return messageBusiTypeContent;
    }

    public void setMessageBusiTypeContent(MsgContent messageBusiTypeContent) {
        this.messageBusiTypeContent = messageBusiTypeContent;
    }

    /**
     * MsgContent has no access modifier, so only code in this package can name the type, even
     * though the getter above is public. Its fields overlap MsgBean's but differ. It adds
     * createTime, messageClientType, updateUser and updateTime, and it lacks counts, messageId,
     * messageReadType and stewardReadType. Nothing here converts between the two classes.
     */
    static class MsgContent {
        /**
         * createTime, updateUser and updateTime exist only in this class and not in MsgBean. Code
         * copying a MsgContent into a MsgBean loses them.
         */
        private String createTime;
        private String messageResultJson;
        private String messageStatus;
        private String messagePushTime;
        private String messageViewTime;
        private String messageExtJson;
        private String messageDesc;
        private String messageBusiType;
        private String messageCode;
        private String createUser;
        private String messagePushType;
        private String messagePushId;
        private String messageRecId;
        private String messageBusiTypeDesc;
        private String messageContent;
        /**
         * MsgBean has both id and messageId, but this class has only id. Code copying between them
         * must choose which MsgBean field receives it.
         */
        private String id;//消息id
        private String messageName; //消息名称
        private String messagePushClient; //消息推送对象
        private String messageRecPhone;  //消息接收人手机号
        private String messageViewType; //消息查看(提醒)方式
        private String messageClientType; //消息客户端类型
        private String updateUser;
        private String updateTime;

        public String getMessageName() {
            return messageName;
        }

        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        public String getMessagePushClient() {
            return messagePushClient;
        }

        public void setMessagePushClient(String messagePushClient) {
            this.messagePushClient = messagePushClient;
        }

        public String getMessageRecPhone() {
            return messageRecPhone;
        }

        public void setMessageRecPhone(String messageRecPhone) {
            this.messageRecPhone = messageRecPhone;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getMessageViewType() {
            return messageViewType;
        }

        public void setMessageViewType(String messageViewType) {
            this.messageViewType = messageViewType;
        }

        public String getMessageResultJson() {
            return messageResultJson;
        }

        public void setMessageResultJson(String messageResultJson) {
            this.messageResultJson = messageResultJson;
        }

        public String getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(String messageStatus) {
            this.messageStatus = messageStatus;
        }

        public String getMessagePushTime() {
            return messagePushTime;
        }

        public void setMessagePushTime(String messagePushTime) {
            this.messagePushTime = messagePushTime;
        }

        public String getMessageViewTime() {
            return messageViewTime;
        }

        public void setMessageViewTime(String messageViewTime) {
            this.messageViewTime = messageViewTime;
        }

        public String getMessageExtJson() {
            return messageExtJson;
        }

        public void setMessageExtJson(String messageExtJson) {
            this.messageExtJson = messageExtJson;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessageDesc() {
            return messageDesc;
        }

        public void setMessageDesc(String messageDesc) {
            this.messageDesc = messageDesc;
        }

        public String getMessageBusiType() {
            return messageBusiType;
        }

        public void setMessageBusiType(String messageBusiType) {
            this.messageBusiType = messageBusiType;
        }

        public String getMessageCode() {
            return messageCode;
        }

        public void setMessageCode(String messageCode) {
            this.messageCode = messageCode;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessagePushType() {
            return messagePushType;
        }

        public void setMessagePushType(String messagePushType) {
            this.messagePushType = messagePushType;
        }

        public String getMessagePushId() {
            return messagePushId;
        }

        public void setMessagePushId(String messagePushId) {
            this.messagePushId = messagePushId;
        }

        public String getMessageRecId() {
            return messageRecId;
        }

        public void setMessageRecId(String messageRecId) {
            this.messageRecId = messageRecId;
        }

        public String getMessageBusiTypeDesc() {
            return messageBusiTypeDesc;
        }

        public void setMessageBusiTypeDesc(String messageBusiTypeDesc) {
            this.messageBusiTypeDesc = messageBusiTypeDesc;
        }

        public String getMessageClientType() {
            return messageClientType;
        }

        public void setMessageClientType(String messageClientType) {
            this.messageClientType = messageClientType;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }
}
