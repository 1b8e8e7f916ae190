/*
 * A titled screen that has only its fixed title, by way of TitledActivity.
 */
package com.galbevo.hckj.ui.main

import com.galbevo.hckj.ui.TitledActivity

class MessageActivity : TitledActivity("消息")
