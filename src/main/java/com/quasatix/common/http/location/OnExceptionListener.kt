/*
 * Maps a throwable to a message string; HttpManager holds the one in use.
 */
package com.quasatix.common.http.location

interface OnExceptionListener {
    fun onError(throwable: Throwable): String
}
