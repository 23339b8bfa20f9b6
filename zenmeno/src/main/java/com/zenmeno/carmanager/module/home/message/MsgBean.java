/*
 * Holds one message record as a set of plain string fields, with a static fromJson that builds it
 * from a JSON string through Gson. Instances come either from that parse or from the long
 * constructor, and the getters and setters then read and change single fields. Nothing here parses
 * or checks any value, so times, counts and type codes stay raw strings until a caller interprets
 * them. It is Serializable and every field is a String, so Java serialization can write a whole
 * instance.
 */
package com.zenmeno.carmanager.module.home.message;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so when Gson builds an instance it does not run the
 * constructor below. Every field it finds no JSON key for stays null.
 */
public class MsgBean implements Serializable {

    private String id;
    private String messageName;
    private String messagePushClient;
    private String messageRecPhone;
    private String messageViewType;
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
     * counts is kept as text. A caller wanting a number must parse it and handle null or
     * non-numeric input itself, since nothing here does.
     */
    private String counts;
    private String messageId;

    /**
     * Both read-type flags are stored as received. No code here compares them or gives their
     * values meaning.
     */
    private String messageReadType;
    private String stewardReadType;


    /**
     * The constructor below takes no id, so id is set only by setId or by a JSON key named id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The parameters follow the field declaration order, except that id is left out and stays
     * null. All 22 parameters are Strings, so passing two arguments in swapped positions still
     * compiles and only shows up as wrong data at run time.
     */
    public MsgBean(String messageName, String messagePushClient, String messageRecPhone,
                   String messageViewType, String messageResultJson, String messageStatus, String messagePushTime,
                   String messageViewTime, String messageExtJson, String messageDesc, String messageBusiType,
                   String messageCode, String createUser, String messagePushType,
                   String messagePushId, String messageRecId, String messageBusiTypeDesc,
                   String messageContent, String counts, String messageId, String messageReadType, String stewardReadType) {
        this.messageName = messageName;
        this.messagePushClient = messagePushClient;
        this.messageRecPhone = messageRecPhone;
        this.messageViewType = messageViewType;
        this.messageResultJson = messageResultJson;
        this.messageStatus = messageStatus;
        this.messagePushTime = messagePushTime;
        this.messageViewTime = messageViewTime;
        this.messageExtJson = messageExtJson;
        this.messageDesc = messageDesc;
        this.messageBusiType = messageBusiType;
        this.messageCode = messageCode;
        this.createUser = createUser;
        this.messagePushType = messagePushType;
        this.messagePushId = messagePushId;
        this.messageRecId = messageRecId;
        this.messageBusiTypeDesc = messageBusiTypeDesc;
        this.messageContent = messageContent;
        this.counts = counts;
        this.messageId = messageId;
        this.messageReadType = messageReadType;
        this.stewardReadType = stewardReadType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either input yields null without reaching
     * Gson. For example, fromJson("{\"messageName\":\"A\",\"counts\":\"3\"}") returns a bean whose
     * messageName is "A" and counts is "3", with every other field null. Malformed JSON makes Gson
     * throw instead of returning null, so callers must handle both outcomes. A new Gson is created
     * on each call.
     */
    public static MsgBean fromJson(String s) {
        return TextUtils.isEmpty(s)?null:new Gson().fromJson(s, MsgBean.class);
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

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

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageReadType() {
        return messageReadType;
    }

    public void setMessageReadType(String messageReadType) {
        this.messageReadType = messageReadType;
    }

    public String getStewardReadType() {
        return stewardReadType;
    }

    public void setStewardReadType(String stewardReadType) {
        this.stewardReadType = stewardReadType;
    }
}
