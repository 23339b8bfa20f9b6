/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves: only the members
 * the app calls. The app's androidx.databinding.DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding of the layout inflated as view, or null when layoutId is not a binding layout. */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);

    /** The layout id of a root tag such as "layout/item_home_msg_0", or 0. */
    public abstract int getLayoutId(String tag);
}
