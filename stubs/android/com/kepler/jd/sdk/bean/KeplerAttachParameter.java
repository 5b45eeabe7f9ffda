// Stand-in for JD Kepler's KeplerAttachParameter: extra parameters of a JD page (none set by the code).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
