package com.caldenex.askxywy.config;

import com.caldenex.askxywy.constants.RewardConstants;

/**
 * The payment service code of a reward question.
 */
public class PayConfig {

    public static final String SERVICE_CODE = RewardConstants.payRewardKey;
}
