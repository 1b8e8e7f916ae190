/*
 * A titled screen that has only its fixed title, supplied through TitledActivity.
 */
package com.galbevo.hckj.ui.main

import com.galbevo.hckj.ui.TitledActivity

class BossMsgActivity : TitledActivity("老板消息")
