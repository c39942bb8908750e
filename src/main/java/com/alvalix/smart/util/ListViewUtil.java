/*
 * Sets a list view's height to fit all adapter rows, taking each row as 44dp plus one divider, and
 * toggles a hint view.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

	public static void setListViewHeightBasedOnChildren(Context context, ListView listView, View noItemHint) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Example: 3 rows where 44dp is 132px with a 2px divider give 3 × 134 = 402px.
			totalHeight += ScreenUtils.dp2px(context, 44) + listView.getDividerHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;
		listView.setLayoutParams(params);
		// The hint is hidden when there are no rows and shown otherwise.
		if (totalHeight == 0) {
			noItemHint.setVisibility(View.GONE);
		} else {
			noItemHint.setVisibility(View.VISIBLE);
		}
	}
}
