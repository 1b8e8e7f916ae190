/*
 * Callbacks through which the union home screen receives its three sections, icons, default static
 * items and performance figures, each delivered by its own call.
 */
package com.galbevo.helper.union.ui;

import com.galbevo.commonbase.base.BaseView;
import com.galbevo.commonbusiness.entity.StaticCommonBean;
import com.galbevo.helper.union.entity.HomePerformanceData;
import com.galbevo.helper.union.entity.IconInfoBean;

import java.util.List;

public interface UnionHomeView extends BaseView {

    //首页图标列表
    void showIcons(List<IconInfoBean> list);

    //首页默认条目
    void showStaticItems(List<StaticCommonBean> list);

    /**
     * Takes the single HomePerformanceData object, the same payload type that getDataStatistics in
     * HelperUnionApi returns.
     */
    void showPerformance(HomePerformanceData data);

}
