/*
 * Pairs the password presenter call with the two outcomes the view must handle.
 */
package com.zenmeno.carmanager.setpwd;

import com.zenmeno.carmanager.common.base.BaseView;

public interface SetPwdContract {


    interface Presenter{

        void modifyStewardInfo(String veri,String stewardId);

    }


    interface View extends BaseView{
        void sendCodeSuccess();
        void authNoUser(String msg);

    }

}
