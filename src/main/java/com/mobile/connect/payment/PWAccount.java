package com.mobile.connect.payment;

import android.os.Parcelable;

/**
 * A stored account, as read and written by {@link PWAccountFactory}.
 */
public interface PWAccount extends Parcelable {
}
