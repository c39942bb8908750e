/*
 * Binds a contact list grouped by the first letter of each sort key, with a header above each
 * group and an invite or invited label per row. A section number is the char code of the first
 * character of the sort key, and getView shows the header only on the first row holding that code,
 * found by a linear scan in getPositionForSection. This assumes rows with the same first letter
 * sit next to each other. Invite clicks go to the listener passed in, with the row's Contact as
 * the view tag.
 */
package com.alvalix.smart.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alvalix.smart.R;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Must not be null, and every sort key must be non-empty, since both section methods call
	 * charAt(0).
	 */
	private List<Contact> contacts = null;
	private Context context = null;

	private View.OnClickListener mListener;

	public ContactAdapter(Context context, List<Contact> list,
			View.OnClickListener mListener) {
		this.context = context;
		this.mListener = mListener;
		this.contacts = list;
	}

	/**
	 * Only the reference is replaced, so later changes to the caller's list show up on the next
	 * redraw.
	 */
	public void updateListView(List<Contact> list) {
		this.contacts = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		Contact contact = contacts.get(position);
		final String sortKey = contact.getSortKey();
		// Example: sort key "B" gives section 66.
		int section = getSectionForPosition(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.contact_item, null);
			viewHolder.groupSortKey_tv = (TextView) convertView
					.findViewById(R.id.groupSortKey_tv);
			viewHolder.name_tv = (TextView) convertView
					.findViewById(R.id.name_tv);
			viewHolder.phone_tv = (TextView) convertView
					.findViewById(R.id.phone_tv);
			viewHolder.invite_tv = (TextView) convertView
					.findViewById(R.id.invite_tv);
			viewHolder.invited_tv = (TextView) convertView
					.findViewById(R.id.invited_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 根据position获取首字母作为目录catalog
		if (position == getPositionForSection(section)) {// 如果是该标签第一次出现，显示该标签，否则不显示
			// Example with sorted keys A, A, B: row 1 finds code 65 first at index 0, so its
			// header is hidden; row 2 finds code 66 first at index 2, so header "B" shows.
			viewHolder.groupSortKey_tv.setVisibility(View.VISIBLE);
			viewHolder.groupSortKey_tv.setText(sortKey);
		} else {
			viewHolder.groupSortKey_tv.setVisibility(View.GONE);
		}

		viewHolder.name_tv.setText(this.contacts.get(position).getName());
		viewHolder.phone_tv.setText(this.contacts.get(position).getPhone());
		// INVISIBLE keeps the invite label's space in the layout, while GONE would remove it.
		if (!contact.isInvited()) {
			viewHolder.invite_tv.setVisibility(View.VISIBLE);
			viewHolder.invited_tv.setVisibility(View.GONE);
		} else {
			viewHolder.invite_tv.setVisibility(View.INVISIBLE);
			viewHolder.invited_tv.setVisibility(View.VISIBLE);
		}
		// Recycled rows keep old tags, so the tag and listener are set on every bind and the
		// listener can recover the current contact with getTag.
		viewHolder.invite_tv.setTag(contact);
		viewHolder.invite_tv.setOnClickListener(mListener);

		return convertView;

	}

	final static class ViewHolder {
		TextView groupSortKey_tv;
		TextView name_tv;
		TextView phone_tv;
		TextView invite_tv;
		TextView invited_tv;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns a char code rather than an index, e.g. 'A' gives 65.
		return contacts.get(position).getSortKey().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// The scan starts at row 0 on every call, and getView calls this once per bound row.
		for (int i = 0; i < getCount(); i++) {
			String sortKey = contacts.get(i).getSortKey();
			char firstChar = sortKey.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no row starts with that character; it never equals a row position, so no header
		// is shown then.
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
