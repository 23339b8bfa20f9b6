package com.zenmeno.carmanager.common.base;

import java.io.Serializable;

/**
 * 用于空的网络请求
 */
public class NullResponse implements Serializable {

}
