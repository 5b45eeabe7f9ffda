// Stand-in for ExpandableTextView's StatusType: whether a click expanded or contracted the text.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType { STATUS_EXPAND, STATUS_CONTRACT }
