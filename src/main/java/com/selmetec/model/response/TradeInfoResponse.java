/*
 * Reply whose data field carries an AliSign, on top of ObjectResponse's status checks.
 */
package com.selmetec.model.response;

import com.selmetec.model.bean.AliSign;

public class TradeInfoResponse extends ObjectResponse {
    public AliSign data;
}
