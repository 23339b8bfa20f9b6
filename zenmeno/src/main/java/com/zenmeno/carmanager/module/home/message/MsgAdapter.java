package com.zenmeno.carmanager.module.home.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;

import java.util.List;

/**
 * Binds MsgBean rows into item_home_msg and passes row clicks to an optional ClickInterface.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {

    private Context mContext;
    private List<MsgBean> mList;
    private ClickInterface mInterface;

    public void setClickInterface(ClickInterface clickInterface) {
        mInterface = clickInterface;
    }

    public interface ClickInterface {
        void onItemClick(int position, View v);
    }

    public MsgAdapter(Context context, List<MsgBean> list) {
        mContext = context;
        // The list is kept by reference, not copied. getItemCount reads its size directly, so any
        // change to it must be followed by a notify call.
        this.mList = list;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_msg, viewGroup, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder msgViewHolder, int i) {
        MsgBean bean = mList.get(i);
        msgViewHolder.tvPushTime.setText(bean.getMessagePushTime());
        msgViewHolder.tvName.setText(bean.getMessageName());
        msgViewHolder.tvContent.setText(bean.getMessageContent());
        // Starts empty so the switch below never receives null, which would throw.
        String status = "";
        // messageStatus wins, and stewardReadType is read only when messageStatus is null.
        if (bean.getMessageStatus() != null) {
            status = bean.getMessageStatus();
        } else if (bean.getStewardReadType() != null) {
            status = bean.getStewardReadType();
        }
        // Only status "1" shows the status mark
        switch (status) {
            case "1":
                msgViewHolder.tvStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
            case "3":
            case "4":
            default:
                // Visibility is set on every bind because holders are recycled. Otherwise a mark
                // shown for one row would stay on the next row bound to this holder.
                msgViewHolder.tvStatus.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        TextView tvPushTime;
        TextView tvName;
        TextView tvStatus;
        TextView tvContent;

        public MsgViewHolder(View itemView) {
            super(itemView);
            // Fills the fields from the layout, so it must run before rlItem is used below.
            ButterKnife.bind(this, itemView);

            // The listener is attached once per holder, and the position is read at click time so
            // it follows moved rows. Clicks are dropped while no interface is set.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterface != null) {
                        mInterface.onItemClick(getAdapterPosition() - 1, v);
                    }
                }
            });
        }
    }
}
