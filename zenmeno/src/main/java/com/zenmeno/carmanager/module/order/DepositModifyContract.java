/*
 * Declares the two halves of the deposit-modify screen. Presenter lists the requests: load a
 * deposit detail, upload a file, add a deduction and change the deposit return time. View lists
 * the success callback for each request. DepositModifyPresenter reports failures through the
 * onFailure method that the view has as a BaseView.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.SystemFiles;
import com.zenmeno.carmanager.data.bean.VehicleDepositDetail;
import com.zenmeno.carmanager.network.dto.DepositDetail;

import java.io.File;

public interface DepositModifyContract {

    interface Presenter {

        void getVehicleDepositDetail(String orderNo, int depositType);

        void uploadSystemFile(File file);

        void addDepositDeduct(DepositDetail.AddDepositDeductRequest request);


        void modifyReturnDepositTime(DepositDetail.ModifyReturnDepositTimeRequest request);
    }

    interface View extends BaseView {

        void getVehicleDepositDetailSuc(VehicleDepositDetail detail);

        void uploadSystemFileSuc(SystemFiles.SystemFile systemFile);

        void addDepositDeductSuc();


        void modifyReturnDepositTimeSuc();
    }
}
