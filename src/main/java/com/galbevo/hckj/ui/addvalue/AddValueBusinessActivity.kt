/*
 * A titled screen that has nothing but its fixed title, supplied through TitledActivity.
 */
package com.galbevo.hckj.ui.addvalue

import com.galbevo.hckj.ui.TitledActivity

class AddValueBusinessActivity : TitledActivity("增值业务")
