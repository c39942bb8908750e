/*
 * Lays out lists of FormatTimeLine items, one inner list per row, in four fixed label slots named
 * flow_1 to flow_4. Each slot shows its item's name and selected state. Taps on the slots are
 * reported through the adapter's child-click mechanism.
 */
package com.alvalix.smart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.bo.FormatTimeLine;

import java.util.List;

public class FormatTimeAdapter extends BaseQuickAdapter<List<FormatTimeLine>, BaseViewHolder> {

    public FormatTimeAdapter(List<List<FormatTimeLine>> data) {
        super(R.layout.time_linear_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<FormatTimeLine> formatTimeLines) {
        // All four slots are registered on every bind, so child-click callbacks fire for any of
        // them, including a hidden flow_4.
        baseViewHolder.addOnClickListener(R.id.flow_1);
        baseViewHolder.addOnClickListener(R.id.flow_2);
        baseViewHolder.addOnClickListener(R.id.flow_3);
        baseViewHolder.addOnClickListener(R.id.flow_4);

        // Index i picks the slot: item 0 goes to flow_1, and so on. Items past index 3 fall to the
        // default case and are not shown.
        for(int i = 0; i < formatTimeLines.size(); i++){
            FormatTimeLine formatTimeLine = formatTimeLines.get(i);
            switch (i){
                case 0:
                    baseViewHolder.setText(R.id.flow_1, formatTimeLine.getName());
                    baseViewHolder.getView(R.id.flow_1).setSelected(formatTimeLine.isSelect());
                    break;
                case 1:
                    baseViewHolder.setText(R.id.flow_2, formatTimeLine.getName());
                    baseViewHolder.getView(R.id.flow_2).setSelected(formatTimeLine.isSelect());
                    break;
                case 2:
                    baseViewHolder.setText(R.id.flow_3, formatTimeLine.getName());
                    baseViewHolder.getView(R.id.flow_3).setSelected(formatTimeLine.isSelect());
                    break;
                case 3:
                    baseViewHolder.setText(R.id.flow_4, formatTimeLine.getName());
                    baseViewHolder.getView(R.id.flow_4).setSelected(formatTimeLine.isSelect());
                    break;
                default:
                    break;
            }
        }

        // flow_4 is visible only for a row of exactly four items; a three-item row fills flow_1 to
        // flow_3 and hides flow_4.
        if(formatTimeLines.size() == 4){
            baseViewHolder.setVisible(R.id.flow_4, true);
        }else{
            baseViewHolder.setVisible(R.id.flow_4, false);
        }
    }
}
