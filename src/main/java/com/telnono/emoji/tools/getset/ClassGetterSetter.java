/*
 * Keeps a URL and one EmojiObject in static fields shared by all callers in the process. A read
 * returns the last value set; before that, the URL is empty and the object is null.
 */
package com.telnono.emoji.tools.getset;

import com.telnono.emoji.tools.entity.EmojiObject;

public class ClassGetterSetter {
    private static String url = "";

    private static EmojiObject emojiObject;

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        ClassGetterSetter.url = url;
    }

    public static EmojiObject getEmojiObject() {
        return emojiObject;
    }

    public static void setEmojiObject(EmojiObject emojiObject) {
        ClassGetterSetter.emojiObject = emojiObject;
    }
}
