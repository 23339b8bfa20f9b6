/*
 * Holds the shop-list response that getShops fetches, with the company status and id plus a list
 * of ShopData rows. getShopNames pulls out the names for display.
 */
package com.zenmeno.carmanager.module.car;

import java.util.ArrayList;
import java.util.List;

public class ShopBean{

    private String shopStatus;
    private String stewardComId;
    private List<ShopData> data;

    public String getStewardComId() {
        return stewardComId;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public List<ShopData> getData() {
        return data;
    }

    /**
     * 返回门店名称
     */
    public ArrayList<String> getShopNames(){
        // A new list is returned on every call. It is empty when data is null or empty, and
        // otherwise has one name per shop in the same order, null names included.
        ArrayList<String> shopNames = new ArrayList<>();
        if(data != null && data.size() > 0){
            for (ShopData shopData : data) {
                shopNames.add(shopData.shopName);
            }
        }
        return shopNames;

    }
    /**
     * One shop record; fields are read only through getters, and the location is kept as strings.
     */
    public  static class ShopData {

        private String stewardShopId;
        private String stewardComId;
        private String shopName;
        private String shopCity;
        private String shopAddress;
        private String shopLongitude;
        private String shopLatitude;
        private String shopPhone;
        private String shopStatus;

        public String getStewardShopId() {
            return stewardShopId;
        }

        public String getStewardComId() {
            return stewardComId;
        }


        public String getShopName() {
            return shopName;
        }


        public String getShopCity() {
            return shopCity;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopLongitude() {
            return shopLongitude;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopStatus() {
            return shopStatus;
        }
    }
}
