/*
 * The security-settings screen: TitledActivity does all its work, given its title text.
 */
package com.galbevo.hckj.ui.my

import com.galbevo.hckj.ui.TitledActivity

class SecuritySettingActivity : TitledActivity("安全设置")
