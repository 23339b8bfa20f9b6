/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import java.io.Serializable;

public class FeedBackData implements Serializable {
}
