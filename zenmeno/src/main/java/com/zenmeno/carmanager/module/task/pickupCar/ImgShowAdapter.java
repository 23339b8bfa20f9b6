/*
 * Shows a list of image URLs or paths as RecyclerView tiles loaded with Glide, and reports the
 * tapped tile's string to an optional ClickInterface.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;

import java.util.List;

public class ImgShowAdapter extends RecyclerView.Adapter<ImgShowAdapter.IsHolder> {

    private List<String> list;
    private Context context;

    private ClickInterface mInterface;


    /**
     * Receives the same string that was loaded into the tapped tile.
     */
    interface ClickInterface{
        void onClick(String url);
    }

    public ImgShowAdapter(Context context, List<String> list, ClickInterface intface) {
        this.context = context;
        this.list = list;
        mInterface=intface;
    }

    @Override
    public IsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_upload, null);
        return new IsHolder(v);
    }

    @Override
    public void onBindViewHolder(IsHolder holder, int position) {
        // Each bind starts a new Glide load into the holder's ImageView, and Glide cancels any
        // earlier request on that view, so a recycled tile ends up with this position's image.
        Glide.with(context).asDrawable().load(list.get(position)).into(holder.iv);

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if(mInterface!=null)
                    mInterface.onClick(list.get(position));
            }
        });


    }


    @Override
    public int getItemCount() {
        // list must not be null; an empty list gives no tiles.
        return list.size();
    }

    class IsHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public IsHolder(final View itemView) {
            super(itemView);

            iv = (ImageView) itemView.findViewById(R.id.image);


        }
    }


}
