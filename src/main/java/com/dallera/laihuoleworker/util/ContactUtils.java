/*
 * Reads every phone row from the contacts provider as a name and number pair.
 */
package com.dallera.laihuoleworker.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录的姓名和号码。
 */
public class ContactUtils {

    public static List<ContactInfo> getAllContacts(Context context) {
        List<ContactInfo> list = new ArrayList<>();
        // One row per phone number, so a contact with two numbers appears twice with the same
        // name. With no selection or sort order, all rows are returned.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            // A null cursor gives an empty list.
            return list;
        }
        while (cursor.moveToNext()) {
            String phone = cursor.getString(1);
            // The column indexes follow the projection: 0 is the name and 1 is the number. Spaces
            // and hyphens are removed, so "123 456-7890" becomes "1234567890".
            list.add(new ContactInfo(cursor.getString(0), phone == null ? null : phone.replaceAll("[\\s-]", "")));
        }
        cursor.close();
        return list;
    }
}
