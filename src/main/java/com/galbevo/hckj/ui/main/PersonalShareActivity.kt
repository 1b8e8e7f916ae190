/*
 * A titled screen that has only its fixed title, supplied through TitledActivity.
 */
package com.galbevo.hckj.ui.main

import com.galbevo.hckj.ui.TitledActivity

class PersonalShareActivity : TitledActivity("我的名片")
