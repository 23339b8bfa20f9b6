package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

/**
 * Unread message count of the home badge. The server sends the number as text.
 */
public class MsgCountBean implements Serializable {
    private String messageCount;

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
