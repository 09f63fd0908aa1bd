/*
 * Public-field page of ad view details: next page number, total and AdDetailItem rows.
 */
package com.selmetec.model.bean;

import java.util.List;

public class AdDetailData {

    public int netPage;
    public int total;
    public List<AdDetailItem> viewList;
}
