/*
 * Reads phone-number rows from the device contacts provider, turns the ones that pass its checks
 * into Contact objects, and offers helpers to filter by search text, mark invited numbers and pick
 * a mobile number for one contact. fillValidContacts sorts the query by the provider's sort_key
 * column and skips rows whose key is empty or matches excluded spellings, or whose number fails
 * StringTool.isPhone. getSortKey reduces a key to one uppercase letter or "#". Contacts under "#"
 * are appended after every letter group.
 */
package com.alvalix.smart.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactDataSourceUtil {

	/**
	 * Appends to the caller's list without clearing it, so calling twice adds every contact twice.
	 */
	public static void fillValidContacts(Context context,
			List<Contact> contacts) {
		// "#" contacts are held aside so they land after all letter contacts, e.g. the order A, #,
		// B becomes A, B, #.
		ArrayList<Contact> poundContacts = new ArrayList<>();
		ContentResolver cr = context.getContentResolver();
		String[] projection = new String[] { Phone.DISPLAY_NAME,
				"sort_key", Phone.NUMBER };
		// The phone table has one row per number, so a contact with two valid numbers produces two
		// Contact entries.
		Cursor cursor = cr.query(Phone.CONTENT_URI, projection, null, null,
				"sort_key");
		// With a null cursor the caller's list is left unchanged.
		if (cursor == null) {
			ToastUtil.showToastLong("cursor is null");
			return;
		}
		if (cursor.moveToFirst()) {
			do {
				String name = cursor.getString(0);
				String key = cursor.getString(1);
				// Keys are skipped when empty, when their spelling starts with "zuo", or when it
				// contains "unknown"; the empty check runs first, so getSortKey never gets an
				// empty key from here.
				if (TextUtils.isEmpty(key)
						|| CharacterParser.getInstance().getSelling(key)
								.startsWith("zuo")
						|| CharacterParser.getInstance().getSelling(key)
								.contains("unknown")) {
					continue;
				}
				String sortKey = getSortKey(key);
				// Spaces are removed before isPhone, and the stored number is the stripped one
				// that matchContacts later compares.
				String phone = cursor.getString(2).replace(" ", "");
				if (!StringTool.isPhone(phone)) {
					continue;
				}
				Contact contact = new Contact();
				contact.setName(name);
				contact.setSortKey(sortKey);
				contact.setPhone(phone);
				if ("#".equals(sortKey)) {
					poundContacts.add(contact);
				} else {
					contacts.add(contact);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		contacts.addAll(poundContacts);
	}

	public static String getSortKey(String sortKeyString) {
		// substring(0, 1) needs a non-empty key. Example: "wang" gives "W" straight away.
		String key = sortKeyString.substring(0, 1).toUpperCase();
		// 判断sortString是否是一个合法的字母
		if (key.matches("[A-Z]")) {
			return key.toUpperCase();
		} else {
			// Only when the first character is not an ASCII letter is the whole key converted with
			// getSelling and its first letter taken; if that is still not A to Z, "#" is returned.
			key = CharacterParser.getInstance().getSelling(sortKeyString)
					.substring(0, 1).toUpperCase();
			if (key.matches("[A-Z]")) {
				return key.toUpperCase();
			}
		}
		return "#";
	}

	/**
	 * 根据输入框中的值来过滤数据
	 * 
	 * @param filterStr
	 */
	public static List<Contact> filterData(CharacterParser characterParser,
			List<Contact> contacts, String filterStr) {
		List<Contact> filterDateList = new ArrayList<Contact>();
		if (TextUtils.isEmpty(filterStr)) {
			// An empty filter returns the same list object that was passed in, not a copy.
			return contacts;
		} else {
			filterDateList.clear();
			for (Contact contact : contacts) {
				String name = contact.getName();
				String phone = contact.getPhone();
				// A contact matches if its name contains the text, its spelling starts with it, or
				// its phone contains it; all three tests are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString()) || phone.contains(filterStr)) {
					filterDateList.add(contact);
				}
			}
		}

		return filterDateList;
	}

	public static void matchContacts(List<Contact> contacts,
			List<String> phoneList) {
		for (Contact contact : contacts) {
			// Matching is exact string equality, so phoneList entries must be formatted like the
			// space-stripped numbers from fillValidContacts.
			if (phoneList.contains(contact.getPhone())) {
				contact.setInvited(true);
			}
		}
	}
	
	/**
	 * 返回联系人手机号码
	 * @param context
	 * @param cursor
	 * @return
	 */
    public static String getContactPhone(Context context, Cursor cursor) {  
        // Stays empty when the contact has no number or no mobile-type number.
        String phoneNumber = "";
        // The cursor must be positioned on a Contacts row with the HAS_PHONE_NUMBER and _ID
        // columns.
        int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));  
        if (hasPhone > 0) {  
            // 取得电话号码(may have mulitple phone number) 
        	String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        	Cursor phones = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = " + contactId, null, null); 
			if (phones == null) {
				ToastUtil.showToastLong("phones is null");
				return phoneNumber;
			}
            if (phones.moveToFirst()) {  
                while (phones.isAfterLast() == false) {  
                    int phoneFieldColumnIndex = phones.getColumnIndex(Phone.NUMBER);
                    int phoneType = phones.getInt(phones.getColumnIndex(Phone.TYPE));
                    String phoneNumberTemp = phones.getString(phoneFieldColumnIndex);  
                    // Each mobile-type number overwrites the previous one, so the last one in
                    // cursor order is returned.
                    if (phoneType == Phone.TYPE_MOBILE) { // 手机
                    	phoneNumber = phoneNumberTemp;
                    }
                    phones.moveToNext();  
                    
                }  
            }     
            if (!phones.isClosed()) {  
                phones.close();  
            }  
        }
        return phoneNumber;
    }  
}
