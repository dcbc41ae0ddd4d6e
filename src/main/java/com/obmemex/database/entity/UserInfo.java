package com.obmemex.database.entity;

/**
 * A number with the name and photo shown for it.
 */
public class UserInfo {

    private String number;

    private String nickname;

    private String photo;

    public UserInfo(String number, String nickname, String photo) {
        this.number = number;
        this.nickname = nickname;
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
