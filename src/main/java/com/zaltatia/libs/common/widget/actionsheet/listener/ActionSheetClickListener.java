/*
 * Receives the zero-based index, in the items array, of the tapped choice.
 */
package com.zaltatia.libs.common.widget.actionsheet.listener;

/**
 * which: the index of the tapped item.
 */
public interface ActionSheetClickListener {
    void onClick(int which);
}
