/*
 * Shows picked photos as tiles with an add tile, up to maxImageCount photos. While the list has
 * fewer than the limit, position 0 is the add tile and the rest show the photos in reverse list
 * order. At or above the limit the add tile is gone and the positions show the last maxImageCount
 * entries, again reversed. Taps on the add tile, the remove badge and a photo go to a
 * PickUploadInterface implemented by the host Activity or Fragment. The adapter keeps the caller's
 * list and never notifies itself, so the host must refresh it after changing that list.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenmeno.carmanager.R;

import java.util.List;

public class PickerImageAdapater extends RecyclerView.Adapter<PickerImageAdapater.AViewHolder> {
    private static final int TYPE_BLANK = 0;
    private static final int TYPE_FILL = 1;

    private List<String> imageList;
    private List<String> imgsFromServer; //服务器返回的照片列表
    private Context mContext;
    private PickUploadInterface mPickInterface;
    private int maxImageCount;  //图片最大张数
    private int hasUpload; //已上传张数
    private int hasUploadfromServer; //服务端下发的已上传照片数
    /**
     * While true, onBindViewHolder binds nothing, so tiles bound during a scroll keep their
     * previous content until they are bound again.
     */
    private boolean isScrolling=false;   //是否滑动状态  true 不去加载照片

    public PickerImageAdapater(Context context, List<String> imgList,List<String> imgLists, int imageCount) {
        this.imageList = imgList;
        this.mContext = context;
        // The Context must implement PickUploadInterface, or this cast throws ClassCastException
        // at construction.
        this.mPickInterface = (PickUploadInterface) context;
        this.maxImageCount = imageCount;
        this.imgsFromServer=imgLists;
    }

    public PickerImageAdapater(Fragment fragment, List<String> imgList,List<String> imgLists, int imageCount) {
        this.imageList = imgList;
        // Inflation and Glide use the Fragment's Activity, so build this only after the Fragment
        // is attached; the Fragment itself must implement PickUploadInterface.
        this.mContext = fragment.getActivity();
        this.mPickInterface = (PickUploadInterface) fragment;
        this.maxImageCount = imageCount;
        this.imgsFromServer=imgLists;
    }

    @Override
    public AViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_image_upload, parent, false);
        return new AViewHolder(v);
    }

    //已上传张数
    public int getHasUpload() {
        return hasUpload;
    }
    public void setHasUpload(int hasUpload) {
        this.hasUpload = hasUpload;
    }
   //服务端已上传图片
    public int getHasUploadfromServer() {
        return hasUploadfromServer;
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    public void setHasUploadfromServer(int hasUpload) {
        this.hasUploadfromServer = hasUpload;
    }

    @Override
    public void onBindViewHolder(AViewHolder holder, int index) {

       if(isScrolling)  //滑动中不去加载过多图片
          return;

        // Uses the holder's current adapter position, not the index argument; the click listeners
        // below capture this value at bind time.
        final int position = holder.getAdapterPosition();
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_BLANK:

                holder.image.setVisibility(View.GONE);
                holder.imageRemove.setVisibility(View.GONE);
                holder.rl_add_count.setVisibility(View.VISIBLE);
                // Counts images, not tiles: 3 images of at most 10 gives "(3/10)".
                holder.tvAddCount.setText("上传照片(" + (getItemCount() - 1) + "/" + maxImageCount + ")");
                holder.rl_add_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mPickInterface)
                            mPickInterface.pickImage(v);

                    }
                });

                break;
            case TYPE_FILL:
                holder.rl_add_count.setVisibility(View.GONE);
                // With the add tile, position p shows imageList[n - p]: for n = 3, positions 1, 2,
                // 3 show indexes 2, 1, 0.
                if (imageList != null && imageList.size() < maxImageCount) {      //有添加按钮

                    fillImage(holder.image, imageList, imageList.size() - position);
                    holder.imageRemove.setVisibility(View.VISIBLE);
                    holder.imageRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mPickInterface) {
                                // Passes the list index, not the adapter position, so the host can
                                // remove from imageList directly.
                                mPickInterface.removeImage(imageList.size() - position);
                            }
                        }
                    });


                } else if ( imageList != null &&imageList.size() >= maxImageCount) {    //没有add按钮的情况
                    // Without the add tile, position p shows imageList[n - 1 - p]: with max 5 and
                    // n = 5, positions 0 to 4 show indexes 4 to 0; with n = 7 only indexes 6 to 2
                    // appear.
                    fillImage(holder.image, imageList, imageList.size() - 1 - position);
                    holder.imageRemove.setVisibility(View.VISIBLE);
                    holder.imageRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mPickInterface) {
                                mPickInterface.removeImage(imageList.size() -1- position);
                            }
                        }
                    });


                }

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {                                           //查看大图
                        // Recomputes the list index of the branch above so showLarge opens the
                        // photo this tile shows.
                        int pos = 0;

                        if (imageList != null && imageList.size() < maxImageCount) {      //有添加按钮
                            pos = imageList.size()- position;

                        } else if ( imageList != null &&imageList.size() >= maxImageCount) {
                            pos = imageList.size() -1- position;

                        }
                        mPickInterface.showLarge(pos);

                    }
                });

                break;
            default:
                break;
        }

    }

    private void fillImage(ImageView imageView, List<String> imageList, int index) {
        // The placeholder shows until the load ends, which also hides a recycled tile's previous
        // image.
        Glide.with(mContext)
                .load(imageList.get(index))
                .apply(new RequestOptions().placeholder(R.mipmap.bg_default_210))
                .into(imageView);
    }


    @Override
    public int getItemCount() {
        // imageList must not be null. Below the limit, n photos give n + 1 tiles to fit the add
        // tile; otherwise the count is capped, so max 5 with 7 photos gives 5.
        if (imageList.size() < maxImageCount) {
            return imageList.size() + 1;
        } else {
            return maxImageCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: at or above the limit there is no add tile, so every
        // position is a photo.
        if (imageList.size() >= maxImageCount) {
            return TYPE_FILL;
        }
        if (position == 0) {
            return TYPE_BLANK;
        } else {
            return TYPE_FILL;
        }
    }

    class AViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView imageRemove;
        TextView tvAddCount;
        RelativeLayout rl_add_count;
        int rposition;

        AViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            imageRemove = (ImageView) itemView.findViewById(R.id.imageremove);
            tvAddCount = (TextView) itemView.findViewById(R.id.tv_add_count);
            rl_add_count = (RelativeLayout) itemView.findViewById(R.id.rl_add_count);
        }
    }

    /**
     * removeImage and showLarge receive list indexes, already mapped from adapter positions.
     */
    public interface PickUploadInterface {
        void pickImage(View view);

        void removeImage(int i);

        void showLarge(int position);
    }

}
