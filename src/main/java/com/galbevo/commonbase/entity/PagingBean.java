/*
 * Gson builds it through the no-argument constructor, so a page whose datas key is absent keeps
 * the empty list; a null from JSON or from setDatas replaces it.
 */
package com.galbevo.commonbase.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: its rows and the total number of rows on all pages.
 */
public class PagingBean<T> {

    private int totalCount;
    private List<T> datas = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }
}
