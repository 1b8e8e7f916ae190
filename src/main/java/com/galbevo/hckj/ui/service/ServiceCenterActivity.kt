/*
 * The customer-service screen: TitledActivity does all its work, given its title text.
 */
package com.galbevo.hckj.ui.service

import com.galbevo.hckj.ui.TitledActivity

class ServiceCenterActivity : TitledActivity("客服中心")
