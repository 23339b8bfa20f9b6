/*
 * Describes one message business type as an unread count, a title, an id and one nested MsgContent
 * record, all exposed through plain getters and setters. Neither class declares a constructor, so
 * both get default ones, and instances are filled field by field, either through setters or by a
 * reflective mapper keyed on field names. MsgContent is a static nested class, so it can be
 * created on its own without an enclosing MsgTypeBean and used wherever a single message record is
 * needed.
 */
package com.talritix.carmanager.bean;

public class MsgTypeBean {

    /**
     * The unread count is text, not a number: a value such as "12" must be parsed before
     * arithmetic, and it is null when the source omitted it.
     */
    private String messageBusiTypeNotReadCount;
    private String messageBusiTypeTitle;
    private String messageBusiTypeId;
    /**
     * Holds a single message record, not a list; it stays null until set, so callers reading
     * nested fields must check it first.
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
     * Shares most field names with MsgBean but is a separate type. It adds updateUser, updateTime,
     * createTime and messageClientType, and it lacks counts, messageId, messageReadType and
     * stewardReadType; nothing here converts one type into the other.
     */
    public static class MsgContent {


        /**
         * All 23 fields are Strings, timestamps included, so createTime and updateTime are never
         * parsed or ordered here.
         */
        private String messageName;
        private String messagePushClient;
        private String messageRecPhone;
        private String updateUser;
        private String updateTime;
        private String messageViewType;
        private String messageResultJson;
        private String messageStatus;
        private String messagePushTime;
        private String messageViewTime;
        private String messageExtJson;
        private String createTime;
        private String messageDesc;
        private String messageBusiType;
        private String messageCode;
        private String createUser;
        /**
         * This id is a separate field from the outer messageBusiTypeId; nothing here links the
         * two.
         */
        private String id ;
        private String messagePushType;
        private String messagePushId ;
        private String messageRecId;
        private String messageBusiTypeDesc;
        /**
         * messageClientType is separate from messagePushClient, and neither setter touches the
         * other.
         */
        private String messageClientType;
        private String messageContent;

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

        /**
         * updateTime is returned as stored with no format enforced, so ordering records by it
         * needs parsing by the caller.
         */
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

        /**
         * Returns the result JSON as raw text; it is not decoded into objects here.
         */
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

        /**
         * Like the result JSON, the extension JSON stays a plain string and is not parsed here.
         */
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

        /**
         * Returns the record id, or null when it was never set.
         */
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

        /**
         * messageContent, like every other field, is null until set.
         */
        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }


}
