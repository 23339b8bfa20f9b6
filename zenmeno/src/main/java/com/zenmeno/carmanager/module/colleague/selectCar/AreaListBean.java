/*
 * Holds a list of provinces, each with a comma-joined string of city names, and converts it into
 * the picker library's Province and City objects with numeric ids. AreaBean splits its name string
 * on demand in getCityList. parsePro walks the provinces in list order and numbers them as it
 * goes.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import android.text.TextUtils;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.Province;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AreaListBean {

    private List<AreaBean> areaList;

    public List<AreaBean> getAreaList() {
        return areaList;
    }


    public static class AreaBean implements Serializable {

        private String areaNames;// cityList
        private String areaProvinceName;// province

        public String getAreaNames() {
            return areaNames;
        }

        public String getAreaProvinceName() {
            return areaProvinceName;
        }

        /**
         * Empty or null names give an empty mutable list. Otherwise it returns a fixed-size list
         * backed by the split array, so callers can't add to it; "a,b" gives [a, b].
         */
        public List<String> getCityList() {
            if(!TextUtils.isEmpty(areaNames)){
                return Arrays.asList(areaNames.split(","));
            }
            return new ArrayList<>();
        }
    }

  /**
   * Ids depend only on list position: province n gets n*100 and its k-th city gets n*100+k, and
   * each city carries its province's id. For example, the second province is "200" and its third
   * city is "203". Ids stay distinct only while every province has fewer than 100 cities. areaList
   * must be set, because iterating a null list throws NullPointerException.
   */
  public ArrayList<Province> parsePro(){
        ArrayList<Province> provinceArrayList = new ArrayList<>();
        
        int proBaseId = 1;
        for (AreaBean pro: areaList){
            Province province = new Province();
            province.setAreaId(String.valueOf(proBaseId * 100));
            province.setAreaName(pro.getAreaProvinceName());
            List<City> cityList = new ArrayList<>();
            int cityBaseId = 1;
            for (String city: pro.getCityList()){
                City ciiii = new City();
                ciiii.setAreaName(city);
                ciiii.setAreaId(String.valueOf(cityBaseId + proBaseId * 100));
                ciiii.setProvinceId(province.getAreaId());
                cityList.add(ciiii);
                cityBaseId++;
            }
            province.setCities(cityList);
            provinceArrayList.add(province);
            proBaseId++;
        }


        return provinceArrayList;
  }

}
