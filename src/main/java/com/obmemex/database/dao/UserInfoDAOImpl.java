package com.obmemex.database.dao;

import android.content.Context;

import com.obmemex.database.entity.UserInfo;
import com.obmemex.mobile.sms.helper.ContactsHelper;

/**
 * Finds the name and photo to show for a number among the phone's contacts.
 */
public class UserInfoDAOImpl {

    private final Context context;

    public UserInfoDAOImpl(Context context) {
        this.context = context;
    }

    /**
     * Never null: a number that matches no contact gets a UserInfo with a null name and photo.
     */
    public UserInfo findUserContactDetail(String number) {
        ContactsHelper helper = new ContactsHelper(number, context);
        return new UserInfo(number, helper.getName(), helper.getPhoto());
    }
}
