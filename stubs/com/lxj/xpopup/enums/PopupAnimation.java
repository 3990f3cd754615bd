// Stand-in for XPopup (com.lxj.xpopup): a small replacement written from this app's callers.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromBottom,
    ScrollAlphaFromTop
}
