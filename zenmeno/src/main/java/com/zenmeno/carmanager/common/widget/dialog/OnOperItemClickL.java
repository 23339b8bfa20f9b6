/*
 * Callback for a clicked dialog entry, given its adapter view, row view, position and id.
 */
package com.zenmeno.carmanager.common.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
	/** 返回点击小条目 */
	public void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
