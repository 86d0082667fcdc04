/*
 * Wraps a status, a message and a list of EmojiObject categories. The list starts empty, so
 * getData returns a usable list unless setData is given null.
 */
package com.telnono.emoji.tools.entity;

import java.util.ArrayList;

public class EmojiObjectResponse {
    private String Status;
    private String Message;
    private ArrayList<EmojiObject> Data = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<EmojiObject> getData() {
        return Data;
    }

    public void setData(ArrayList<EmojiObject> data) {
        Data = data;
    }
}
