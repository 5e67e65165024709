package com.mobile.connect.payment;

import com.mobile.connect.exception.PWException;

import java.util.List;

/**
 * Converts stored accounts from and to their string form.
 */
public interface PWAccountFactory {

    /**
     * Inverse of serializeAccountList; only this direction is declared to throw PWException.
     */
    List<PWAccount> deserializeAccountList(String serialized) throws PWException;

    String serializeAccountList(List<PWAccount> accounts);
}
