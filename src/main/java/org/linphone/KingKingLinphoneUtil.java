package org.linphone;

import com.obmemex.mobile.sip.util.Contact;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the phone contact found for a number, so a call looks its caller up once.
 */
public class KingKingLinphoneUtil {
    private static final KingKingLinphoneUtil instance = new KingKingLinphoneUtil();
    private final Map<String, Contact> contacts = new HashMap<>();

    public static KingKingLinphoneUtil getInstance() {
        return instance;
    }

    public synchronized Contact getContact(String number) {
        return contacts.get(number);
    }

    public synchronized void setContact(String number, Contact contact) {
        contacts.put(number, contact);
    }
}
