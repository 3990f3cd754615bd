// Stand-in for Android-PickerView's wheelview (com.contrarywind): a small replacement written from this app's callers.
package com.contrarywind.interfaces;

/**
 * An item that gives the text a picker wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
