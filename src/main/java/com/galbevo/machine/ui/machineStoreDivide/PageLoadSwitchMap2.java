package com.galbevo.machine.ui.machineStoreDivide;

import com.galbevo.commonbase.base.LoadType;

public final class PageLoadSwitchMap2 {
    // Maps LoadType ordinals to switch case indices
    public static final int[] $SwitchMap$com$galbevo$commonbase$base$LoadType = new int[LoadType.values().length];

    static {
        $SwitchMap$com$galbevo$commonbase$base$LoadType[LoadType.PulltoRefresh.ordinal()] = 1;
        $SwitchMap$com$galbevo$commonbase$base$LoadType[LoadType.LoadMore.ordinal()] = 2;
    }
}
