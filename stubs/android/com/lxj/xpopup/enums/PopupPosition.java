// Stand-in for XPopup's PopupPosition: where an atView popup opens (this stand-in drops it down below the view).
package com.lxj.xpopup.enums;

public enum PopupPosition { Left, Right, Top, Bottom }
