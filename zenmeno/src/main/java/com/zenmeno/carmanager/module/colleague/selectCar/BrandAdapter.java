/*
 * Feeds a RecyclerView from a list of VehicleBrand, one row per brand, with an optional letter
 * header above the name. The header logic and getPositionForSection both read sortKey and depend
 * on list order, so brands with the same letter must sit next to each other. Taps reach the
 * listener as the row's adapter position.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.data.carData.VehicleBrand;

import java.util.List;

/**
 * The brand column of the brand/model pop-up. The list is sorted by sortKey, and the letter header
 * shows on the first brand of each letter.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    private List<VehicleBrand> brands;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(int pos);
    }

    public BrandAdapter(List<VehicleBrand> brands) {
        this.brands = brands;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * The first brand whose sortKey is the letter, or -1 when none is.
     */
    public int getPositionForSection(char section) {
        // A linear scan from the top, so the first brand with that letter wins. An empty or null
        // list gives -1 because getItemCount is 0.
        for (int i = 0; i < getItemCount(); i++) {
            if (brands.get(i).sortKey == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, int position) {
        VehicleBrand brand = brands.get(position);
        // The header shows on row 0 and wherever the letter changes: for sortKeys A, A, B only
        // rows 0 and 2 show one. GONE is set explicitly because a recycled row may still be
        // VISIBLE.
        boolean firstOfLetter = position == 0 || brands.get(position - 1).sortKey != brand.sortKey;
        holder.sortKey.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        // Concatenating with "" turns the char into a one-letter String for setText.
        holder.sortKey.setText(brand.sortKey + "");
        holder.groupName.setText(brand.getVehicleBrandName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // The position is read at tap time, so it reflects rows that moved after
                    // binding.
                    onItemClickLitener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView sortKey;
        TextView groupName;

        BrandViewHolder(View itemView) {
            super(itemView);
            sortKey = itemView.findViewById(R.id.sort_key);
            groupName = itemView.findViewById(R.id.groupName);
            // The row layout's groupview is hidden for every brand row.
            itemView.findViewById(R.id.groupview).setVisibility(View.GONE);
        }
    }
}
