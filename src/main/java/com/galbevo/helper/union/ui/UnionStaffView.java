/*
 * Callback through which a screen receives one Staff record to display.
 */
package com.galbevo.helper.union.ui;

import com.galbevo.commonbase.base.BaseView;
import com.galbevo.helper.base.entity.Staff;

public interface UnionStaffView extends BaseView {

    void showStaff(Staff staff);
}
