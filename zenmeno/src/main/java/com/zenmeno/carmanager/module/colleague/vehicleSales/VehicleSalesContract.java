/*
 * Links the vehicle-sales screen to its presenter. The presenter takes a system-files request, and
 * the view gets the resulting SystemFiles on success.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.SystemFiles;
import com.zenmeno.carmanager.network.dto.SystemFileDto;

public interface VehicleSalesContract {

    interface View extends BaseView {
        void getSystemFilesSuc(SystemFiles systemFiles);
    }

    interface Presenter {
        void getSystemFiles(SystemFileDto.GetSystemFilesRequest getSystemFilesRequest);

    }
}
