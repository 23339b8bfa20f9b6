/*
 * Holds one region's plate prefixes and sorts by the region's initial letter. It parcels its four
 * fields in a fixed order, and createFromParcel reads them back in that same order.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌首字母集合
 */
public class CarPlate implements Comparable<CarPlate>, Parcelable {
    /**
     * 地区
     */
    public  String area;
    /**
     * 地区首字母
     */
    public  char sortKey;
    /**
     * 显示
     */
    public String singleArea;
    /**
     * 车牌号码
     */
    public List<String> plates;


    @Override
    public int compareTo(CarPlate another) {
        // Only sortKey is compared, so two regions with the same initial compare equal.
        // Collections.sort is stable and therefore keeps their relative order.
        if (this.sortKey > another.sortKey) {
            return 1;
        } else if (this.sortKey == another.sortKey){
            return 0;
        }else{
            return -1;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(area);
        // The char is widened to an int here; createFromParcel casts it back, so the value
        // round-trips unchanged.
        parcel.writeInt(sortKey);
        parcel.writeString(singleArea);
        parcel.writeList(plates);
    }


    public static final Parcelable.Creator<CarPlate> CREATOR = new Creator<CarPlate>() {

        @Override
        public CarPlate[] newArray(int size) {
            return new CarPlate[size];
        }

        @Override
        public CarPlate createFromParcel(Parcel parcel) {
            CarPlate item = new CarPlate();
            item.area = parcel.readString();
            item.sortKey =(char) parcel.readInt();
            item.singleArea= parcel.readString();
            item.plates = new ArrayList<String>();
            // plates must be a non-null list before readList, because readList appends into the
            // list it is given.
            parcel.readList(item.plates, getClass().getClassLoader());
            return item;
        }
    };

}
