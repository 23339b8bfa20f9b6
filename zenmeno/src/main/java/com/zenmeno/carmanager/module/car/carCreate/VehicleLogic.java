/*
 * Loads region plate data from the car_plate.properties asset on a ThreadPoolManager thread, then
 * builds, sorts and caches a CarPlate list. getCarPlate delivers the cached list at once when it
 * is filled; otherwise it runs getSyncCarPlate in the background. Results reach the
 * LoadDataInterface given to the constructor through loadSuccess or loadFail, so callers must
 * expect these callbacks off the UI thread.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.content.Context;

import com.zenmeno.carmanager.common.manager.ThreadPoolManager;
import com.zenmeno.carmanager.common.utils.StringUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class VehicleLogic {
	/**
	 * Assigned only after the full list is built and sorted, so a non-empty value is always
	 * complete.
	 */
	private List<CarPlate> carPlates;
	public static final int GET_CAR_PLATE = 0x37;

	private LoadDataInterface mInterface;

	public interface LoadDataInterface {
		void loadSuccess(List<CarPlate> data);

		void loadFail();
	}

	public VehicleLogic(LoadDataInterface loadData) {
		this.mInterface = loadData;
	}

	public void getCarPlate(final Context context) {

		// A cached list is delivered on the caller's own thread, with no background work.
		if (carPlates != null && !carPlates.isEmpty()) {
			if (mInterface != null) {
				mInterface.loadSuccess(carPlates);
			}
			return;
		}
		ThreadPoolManager.getInstance("VehicleLogic").startTaskThread(new Runnable() {
			@Override
			public void run() {
				getSyncCarPlate(context);
			}
		});
	}



	/**
	 * 从assets加载车牌数据
	 */
	private List<CarPlate> getSyncCarPlate(Context context) {
		if (carPlates != null && !carPlates.isEmpty()) {
			if (mInterface != null) {
				mInterface.loadSuccess(carPlates);
			}
		} else {
			try {
				Properties property = new Properties();
				InputStream inputStream = context.getAssets().open("car_plate.properties");
				// The file is read as UTF-8 through a Reader so that the region keys keep their
				// characters.
				property.load(new BufferedReader(new InputStreamReader(inputStream, "UTF-8")));
				inputStream.close();
				// Properties returns keys in no set order, which is why the list is sorted
				// afterwards.
				Enumeration<Object> area = property.keys();
				List<CarPlate> carPlates = new ArrayList<>();
				while (area.hasMoreElements()) {
					Object obj = area.nextElement();
					CarPlate plate = new CarPlate();
					plate.area = obj.toString();//地区
					String singleAreaCode = StringUtil.getPingYin(plate.area); //获取汉字拼音
					// sortKey is the upper-cased first letter of the region name's pinyin.
					plate.sortKey = singleAreaCode.toUpperCase().charAt(0);
					String values = property.getProperty(obj.toString());
					// Each value is a comma-separated list, so a value with two entries yields two
					// plates; singleArea is then the first character of the first entry.
					String s[] = values.split(",");
					plate.plates = new ArrayList<>();
					for (String plateNumber : s) {
						plate.plates.add(plateNumber);
					}
					plate.singleArea = plate.plates.get(0).substring(0, 1);
					carPlates.add(plate);
				}
				// The list is sorted and published once, after every entry has been added.
				Collections.sort(carPlates);
				this.carPlates = carPlates;
				if (mInterface != null) {
					if (this.carPlates != null && !this.carPlates.isEmpty()) {
						mInterface.loadSuccess(this.carPlates);
					} else {
						mInterface.loadFail();
					}
				}
			} catch (Exception e) {
				// Any read or parse error, including an empty first plate entry that makes
				// substring throw, reports loadFail and returns null.
				e.printStackTrace();
				if (mInterface != null) {
					mInterface.loadFail();
				}
				return null;
			}

		}
		return this.carPlates;
	}


}
