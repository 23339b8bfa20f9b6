/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls. */
package com.contrarywind.interfaces;

/** An option that names its own text in a picker column. */
public interface IPickerViewData {
    String getPickerViewText();
}
