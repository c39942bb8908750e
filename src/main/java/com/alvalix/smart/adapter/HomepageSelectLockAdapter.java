/*
 * Binds a list of door locks into RecyclerView rows for a picker and marks the row whose lock id
 * equals the id given at construction. Each bind takes the lock from its HomePageDoorLockInfo
 * wrapper and shows its name, battery level and project photo. It also shows an unread-log badge,
 * with the count looked up by lock id in LockUnReadLogCache. Row taps go to an optional listener
 * with the row position. The adapter stores the list reference, and nothing shown changes the
 * selected id after construction, so showing a different selection needs a new adapter.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.sharedpreference.LockUnReadLogCache;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.view.DoorLockStatusViewGroup;
import com.alvalix.smart.view.RoundAngleImageView;
import com.talrilia.smart.bo.DoorLockInfo;

import java.util.List;

public class HomepageSelectLockAdapter extends RecyclerView.Adapter<HomepageSelectLockAdapter.MyViewHolder> {
    /**
     * Compared with each row's lock id. A match shows the check image and every other row hides
     * it, so only rows with this id are marked.
     */
    private long selectedLockId;
    private LayoutInflater mInflater;
    private List<HomePageDoorLockInfo> homePageDoorLockInfos;
    private Context context;
    /**
     * Must be set before rows are bound, because onBindViewHolder attaches a click handler only
     * when this is non-null at bind time.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public HomepageSelectLockAdapter(Context context, List<HomePageDoorLockInfo> homePageDoorLockInfos,
                                     long selectedLockId) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.homePageDoorLockInfos = homePageDoorLockInfos;
        this.selectedLockId = selectedLockId;
    }

    @Override
    public HomepageSelectLockAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomepageSelectLockAdapter.MyViewHolder holder = new HomepageSelectLockAdapter.MyViewHolder(mInflater.inflate(R.layout.homepage_select_lock_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HomepageSelectLockAdapter.MyViewHolder holder, int position) {
        DoorLockInfo doorLockInfo = homePageDoorLockInfos.get(position).getDoorLockInfo();
        // Both branches set visibility because holders are recycled; without the else, a holder
        // last used for the selected lock would keep its check mark.
        if(selectedLockId == doorLockInfo.getLockId()){
            holder.schedule_complete.setVisibility(View.VISIBLE);
        }
        else{
            holder.schedule_complete.setVisibility(View.GONE);
        }

        holder.doorLockName_tv.setText(LockUtil.getLockName(context,doorLockInfo));

        holder.status.setBattery(doorLockInfo.getElectricNum());

        Glide.with(context).load(doorLockInfo.getProjectPhoto()).placeholder(R.drawable.picture_device).into(holder.picture_device);


        // A count of 0 hides the badge. Any other value, for example 3, is shown as the text "3".
        int logUnreadCount=LockUnReadLogCache.getLockUnReadLog(doorLockInfo.getLockId());
        if(logUnreadCount!=0){
            holder.unReadLog_tv.setText(""+logUnreadCount);
            holder.unReadLog_tv.setVisibility(View.VISIBLE);
        }else{
            holder.unReadLog_tv.setVisibility(View.GONE);
        }




        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row view together with the position captured when the row was
                    // bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return homePageDoorLockInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView unReadLog_tv;
        private ImageView schedule_complete;
        private DoorLockStatusViewGroup status;
        private TextView status_tv;
        private TextView doorLockName_tv;
        private RoundAngleImageView picture_device;

        public MyViewHolder(View view) {
            super(view);
            unReadLog_tv=  view.findViewById(R.id.unReadLog_tv);
            schedule_complete = view.findViewById(R.id.schedule_complete);
            doorLockName_tv = view.findViewById(R.id.doorLockName_tv);
            status = view.findViewById(R.id.status);
            status_tv = view.findViewById(R.id.status_tv);
            picture_device = view.findViewById(R.id.picture_device);

        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
