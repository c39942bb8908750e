/*
 * Shows a bottom sheet list of BottomItem rows and reports which row was tapped. newInstance packs
 * the items into the arguments bundle, and onViewCreated reads them back into an ItemAdapter,
 * which binds the main text and an optional subtext for each row. On attach, the listener is taken
 * from the parent fragment if there is one, otherwise from the host context. A tap passes the
 * adapter position to that listener and dismisses the sheet.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvalix.smart.R;
import com.alvalix.smart.data.BottomItem;

import java.util.ArrayList;
import java.util.List;

public class ItemListDialogTempKeyFragment extends BottomSheetDialogFragment {

    private static final String ARG_ITEM = "item_count_list";
    private Listener mListener;
    public static ItemListDialogTempKeyFragment newInstance( List<BottomItem> bottomItem) {
        ItemListDialogTempKeyFragment fragment = new ItemListDialogTempKeyFragment();
        Bundle args = new Bundle();
        // The list is stored as a parcelable list under ARG_ITEM in the arguments, which the
        // framework keeps with the fragment; onViewCreated reads it back from there.
        args.putParcelableArrayList(ARG_ITEM, (ArrayList) bottomItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog_tempkey, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root of the inflated layout is cast straight to RecyclerView, so that layout must
        // have a RecyclerView as its root.
        final RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without arguments no adapter is set and the list stays empty.
        if (getArguments() != null) {
            recyclerView.setAdapter(new ItemAdapter(getArguments().getParcelableArrayList(ARG_ITEM)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity as listener; whichever is chosen
        // must implement Listener, or the cast throws ClassCastException.
        Fragment parts = getParentFragment();
        if (parts != null) {
            mListener = (Listener) parts;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener means taps after detach hit the null check in the click handler
        // and do nothing.
        mListener = null;
        super.onDetach();
    }

    public interface Listener {

        void onItemClicked(int position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;
        final LinearLayout linearLayout;
        final TextView subText;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(
                inflater.inflate(R.layout.fragment_item_list_dialog_tempkey_item, parent, false));
            text = itemView.findViewById(R.id.text);
            linearLayout=itemView.findViewById(R.id.ll_bottom_list);
            subText = itemView.findViewById(R.id.sub_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The tap reports the adapter position at the moment of the click, then
                        // closes the sheet; both happen only while a listener is attached.
                        mListener.onItemClicked(getAdapterPosition());
                        dismiss();
                    }
                }
            });
        }

    }

    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final int mItemCount;
        private List<BottomItem> mItem=new ArrayList<>();

        ItemAdapter(List<BottomItem> item) {
            mItem=item;
            // The count is fixed at construction, so later changes to the list are not reflected
            // by getItemCount.
            mItemCount = item.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // An empty subtext hides its view with GONE so the row collapses to the main text.
            // Otherwise the view is made visible again, which also restores a recycled row that an
            // earlier item had hidden.
            if(mItem.get(position).getSubText().isEmpty()){
                holder.subText.setVisibility(View.GONE);
            }else{
                holder.subText.setVisibility(View.VISIBLE);
                holder.subText.setText(mItem.get(position).getSubText());
            }
            holder.text.setText(mItem.get(position).getText());

        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }
    }
}
