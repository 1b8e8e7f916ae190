/*
 * The withdrawal screen: TitledActivity does all its work, given its title text.
 */
package com.galbevo.hckj.ui.withdraw

import com.galbevo.hckj.ui.TitledActivity

class WithdrawActivity : TitledActivity("提现")
