/*
 * A titled screen that has only its fixed title, by way of TitledActivity.
 */
package com.galbevo.hckj.ui.earnings

import com.galbevo.hckj.ui.TitledActivity

class EarningDetailActivity : TitledActivity("收益明细")
