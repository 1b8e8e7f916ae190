/*
 * The personal-data screen: TitledActivity does all its work, given its title text.
 */
package com.galbevo.hckj.ui.my

import com.galbevo.hckj.ui.TitledActivity

class PersonalDataActivity : TitledActivity("个人资料")
