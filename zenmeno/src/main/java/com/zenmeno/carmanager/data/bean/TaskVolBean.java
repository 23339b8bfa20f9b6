package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

/**
 * 代理商志愿书message
 */
public class TaskVolBean implements Serializable{
}
