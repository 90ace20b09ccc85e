package com.lanmera.post;

/**
 * One stored push message. No push carries a URL yet, so getUrl answers null and a tap opens the
 * game.
 */
public class PushInfo {
    private final int id;
    private final String key;
    private final String title;
    private final String message;

    public PushInfo(int id, String key, String title, String message) {
        this.id = id;
        this.key = key;
        this.title = title;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return null;
    }
}
